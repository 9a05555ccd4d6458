/*
 * Wraps a possibly null bitmap as the value BitmapLoadTask emits; null means no bitmap could be
 * decoded or fetched.
 */
package app.assets.loader;

import android.graphics.Bitmap;

public final class BitmapResults {
  public static final class BitmapResult {
    public final Bitmap bitmap;

    public BitmapResult(Bitmap bitmap) {
      this.bitmap = bitmap;
    }
  }
}
