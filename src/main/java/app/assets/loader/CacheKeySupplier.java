/*
 * Supplies the request's deviceId as the value that CallbackAdapter type 0 emits once the API
 * submit completes.
 */
package app.assets.loader;

import java.util.concurrent.Callable;

public final class CacheKeySupplier implements Callable {
  public final AssetRequest request;

  public CacheKeySupplier(final AssetRequest request) {
    this.request = request;
  }

  @Override
  public Object call() {
    return request.deviceId;
  }
}
