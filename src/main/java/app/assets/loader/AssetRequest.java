/*
 * Holds the state of one asset upload: an ApiHolder taken from Koin at construction, a fresh id
 * from IdGenerator, and a mutable model that AssetCopyTask replaces and CacheCleanupFunction
 * saves.
 */
package app.assets.loader;

import android.graphics.Bitmap;

import com.melnenix.android.assets.model.AssetRecord;

import org.koin.java.KoinJavaComponent;

import user.ApiHolder;

import util.IdGenerator;

public final class AssetRequest {
  public final String deviceId;
  public final ApiHolder api;
  public AssetRecord model;

  public AssetRequest() {
    this.api = (ApiHolder) KoinJavaComponent.get(ApiHolder.class);
    this.deviceId = IdGenerator.newId();
    this.model = new AssetRecord();
  }

  public static final class AssetRequestHolder {
    public Bitmap bitmap;
  }
}
