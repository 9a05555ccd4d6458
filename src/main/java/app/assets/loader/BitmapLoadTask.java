/*
 * Runs one of two jobs, picked by which constructor was used, with type as the switch key and
 * source as the untyped input. Type 0 decodes an asset's bitmap from its file. If that yields
 * nothing, it asks the API for a URL, loads the image through ImageFetcher, saves it to the asset
 * and returns it as a BitmapResult inside a SingleResult. Type 1 checks a marker file named by
 * crash report data, deletes it when present, and returns a Boolean.
 */
package app.assets.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.melnenix.android.assets.model.AssetRecord;
import com.melnenix.android.utils.MelneNix;

import app.util.AppUtils;

import singles.SingleResult;

import crash.CrashReportData;
import crash.CrashReportKeys;
import crash.CrashReportSource;

import crashutil.CrashInit;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

import sources.RequestTask;
import sources.SingleSource;

import app.storage.AssetFileWriter;

import responses.ApiResult;

import files.FileStore;

import user.ApiHolder;

import locator.ServiceLocator;

import images.ImageFetcher;
import images.ImageRequest;

/**
 * Loads an asset's bitmap from its file, falling back to the image URL from the API, or checks
 * for and deletes a crash marker file.
 */
public final class BitmapLoadTask implements Callable {
  public final int type;
  public final Object source;

  /**
   * The bitmapResults argument is not stored; only the asset becomes the source.
   */
  public BitmapLoadTask(BitmapResults bitmapResults,
      AssetRecord asset) {
    this.type = 0;
    this.source = asset;
  }

  /**
   * Type 1 is handled by the default branch of call(), so any type other than 0 takes that path.
   */
  public BitmapLoadTask(CrashReportSource crashReportSource) {
    this.type = 1;
    this.source = crashReportSource;
  }

  @Override
  public Object call() {
    SingleSource singleSource;
    switch (type) {
      case 0 : {
        AssetRecord asset = (AssetRecord) source;
        Context context = MelneNix.appContext;
        Bitmap bitmap = null;
        AppUtils.initLooper();
        FileInputStream fileInputStream = null;
        // A missing file or a failed decode is not an error here: decodeStream returns null for
        // unreadable data, and any Exception leaves bitmap null. Both cases fall through to the
        // network fallback below.
        try {
          FileInputStream fileInputStream2 = new FileInputStream(
              AssetFileWriter.resolveAssetFile(context, asset));
          fileInputStream = fileInputStream2;
          bitmap = BitmapFactory.decodeStream(fileInputStream);
          try {
            fileInputStream.close();
          } catch (IOException ignored) {
          }
        } catch (Exception ignored) {
          if (fileInputStream != null) {
            try {
              fileInputStream.close();
            } catch (IOException closeIgnored) {
            }
          }
          bitmap = null;
        } catch (Throwable th) {
          if (fileInputStream != null) {
            try {
              fileInputStream.close();
            } catch (IOException ignored) {
            }
          }
          throw th;
        }
   
        if (bitmap == null) {
          // Blocks on the API fetch through await(); a null result or a result without a url ends
          // with a BitmapResult holding null rather than an error.
          ApiResult apiResult = (ApiResult)
              new RequestTask<>(((ApiHolder) ServiceLocator.get(ApiHolder.class)).api.fetch(),
                  new androidx.appcompat.widget.b_2())
                  .await();
          if (apiResult == null || apiResult.url == null) {
            singleSource =
                SingleResult.of(new BitmapResults.BitmapResult(null)
          );
            return singleSource;
          }
          String url = apiResult.url;
          ImageFetcher loader = ImageFetcher.getInstance();
          ImageRequest requestOptions = loader.config.defaults;
          // The builder copies the loader's default options field by field and changes only
          // cacheable, which it sets to true.
          ImageRequest.Builder builder = new ImageRequest.Builder();
          builder.cachePolicy = requestOptions.cachePolicy;
          builder.placeholder = requestOptions.placeholder;
          builder.errorImage = requestOptions.errorImage;
          builder.width = requestOptions.width;
          builder.height = requestOptions.height;
          builder.scaleType = requestOptions.scaleType;
          builder.cacheable = true;
          ImageRequest requestOptions2 = new ImageRequest(builder);
          ImageFetcher.ImageLoadListener imageLoadListener = new ImageFetcher.ImageLoadListener();
          loader.load(url, requestOptions2, imageLoadListener);
          // The listener's bitmap is read as soon as load returns; when it is null the task
          // returns a BitmapResult holding null.
          Bitmap bitmap2 = imageLoadListener.bitmap;
          if (bitmap2 != null) {
            asset.bitmap = bitmap2;
            // The fetched bitmap is put on the asset before saving, since AssetFileWriter writes
            // from the asset it is given.
            new AssetFileWriter(MelneNix.appContext, asset).saveBitmap();
            singleSource =
                SingleResult.of(new BitmapResults.BitmapResult(bitmap2));
            return singleSource;
          }
          singleSource =
              SingleResult.of(new BitmapResults.BitmapResult(null));
          return singleSource;
        }
        singleSource = SingleResult.of(new BitmapResults.BitmapResult(bitmap));
        return singleSource;
      }
      default : {
        CrashReportData crashReportData = ((CrashReportSource) source).data;
        CrashInit.check();
        CrashReportKeys crashReportKeys = crashReportData.keys;
        FileStore crashFileStore = crashReportKeys.store;
        String crashPayload = crashReportKeys.fileName;
        // z is true when the marker file is absent.
        boolean z = !new File(crashFileStore.directory, crashPayload).exists();
        boolean z2 = true;
        boolean didEnqueue = true;
        // If the marker exists it is deleted and the result stays true. If it is absent, the
        // result is true only when there is a current session id and attachments hold data for it.
        // For example, no marker and a null session id gives false.
        if (!z) {
          Log.isLoggable("FirebaseCrashlytics", 2);
          FileStore fileStore2 = crashReportKeys.store;
          new File(fileStore2.directory, crashPayload).delete();
        } else {
          String crashUUID = crashReportData.currentSessionId();
          if (crashUUID == null || !crashReportData.attachments.hasDataFor(crashUUID)) {
            didEnqueue = false;
          }
          z2 = didEnqueue;
        }
        Boolean valueOf = Boolean.valueOf(z2);
        return valueOf;
      }
    }
  }
}
