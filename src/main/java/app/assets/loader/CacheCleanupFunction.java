package app.assets.loader;

import com.melnenix.android.utils.MelneNix;

import app.storage.AssetFileWriter;

import functions.MapFunction;

import streams.EmptyResult;

public final class CacheCleanupFunction implements MapFunction {
  public final AssetRequest cache;

  public CacheCleanupFunction(final AssetRequest cache) {
    this.cache = cache;
  }

  @Override
  public Object apply(Object o) {
    // The incoming key is ignored. The bitmap of the request's current model is saved, then an
    // empty result is returned.
    final var key = (String) o;
    final var fileWriter = new AssetFileWriter(MelneNix.appContext, cache.model);
    fileWriter.saveBitmap();
    return EmptyResult.INSTANCE;
  }
}
