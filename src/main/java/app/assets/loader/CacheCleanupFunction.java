/*
 * Saves the request's current model through AssetFileWriter and returns an already completed
 * Completable, so the save runs synchronously inside apply. The incoming value must be a String,
 * or the cast throws.
 */
package app.assets.loader;

import com.melnenix.android.utils.MelneNix;

import app.storage.AssetFileWriter;

import io.reactivex.rxjava3.core.Completable;

import io.reactivex.rxjava3.functions.Function;

public final class CacheCleanupFunction implements Function {
  public final AssetRequest cache;

  public CacheCleanupFunction(final AssetRequest cache) {
    this.cache = cache;
  }

  @Override
  public Object apply(Object o) {
    final var key = (String) o;
    final var fileWriter = new AssetFileWriter(MelneNix.appContext, cache.model);
    fileWriter.saveBitmap();
    return Completable.complete();
  }
}
