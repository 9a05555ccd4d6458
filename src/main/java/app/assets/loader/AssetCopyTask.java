/*
 * Builds the user-profile asset for an upload. call() swaps a fresh record into the request's
 * model, fills in its owner, image type and format, and attaches a copy of the held bitmap. It
 * then gives the record the request's deviceId as its id. The payload in the returned Single is
 * what CallbackAdapter type 0 then submits through the API.
 */
package app.assets.loader;

import android.graphics.Bitmap;

import com.melnenix.android.assets.model.AssetFormat;
import com.melnenix.android.assets.model.AssetOwnerType;
import com.melnenix.android.assets.model.AssetRecord;
import com.melnenix.android.assets.model.ImageType;

import io.reactivex.rxjava3.core.Single;

import upload.AssetPayload;

import java.util.concurrent.Callable;

/**
 * Creates a new user profile asset on the request from a copy of the held bitmap, and emits an
 * empty {@code AssetPayload}.
 */
public final class AssetCopyTask implements Callable {
  public final AssetRequest service;
  public final AssetRequest.AssetRequestHolder result;

  public AssetCopyTask(final AssetRequest service, final AssetRequest.AssetRequestHolder result) {
    this.service = service;
    this.result = result;
  }

  @Override
  public Object call() {
    AssetRecord asset = new AssetRecord();
    // The record goes into the request before its fields are set, so this local and service.model
    // are the same object and the later write through service.model lands on it.
    service.model = asset;
    asset.owner = AssetOwnerType.User;
    asset.imageType = ImageType.UserProfile;
    asset.format = AssetFormat.BITMAP;

    // Bitmap.copy makes a new bitmap with the source's config and mutability, so the asset does
    // not share the holder's instance; the holder's bitmap must be non-null here.
    final Bitmap bitmap =
        result.bitmap.copy(result.bitmap.getConfig(), result.bitmap.isMutable());
    asset.bitmap = bitmap;
    service.model.assetId = service.deviceId;
    final AssetPayload requestPayload = new AssetPayload(null, null, null);

    return Single.just(requestPayload);
  }
}
