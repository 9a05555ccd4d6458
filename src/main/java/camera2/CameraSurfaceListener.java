/*
 * Keeps the preview's recorded surface size in step with its TextureView. The first availability
 * and every later size change both store the new width and height and ask the preview to recompute
 * its preview size. When the texture is destroyed, the listener detaches itself from the view.
 */
package camera2;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

import com.melnenix.android.camera.views.CardsCameraPreview;

import lm.l_2;

public final class CameraSurfaceListener implements TextureView.SurfaceTextureListener {
    public final CardsCameraPreview preview;

    public CameraSurfaceListener(CardsCameraPreview preview) {
        this.preview = preview;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // Availability is treated as a size change, so the first size is recorded the same way as
        // later ones.
        onSurfaceTextureSizeChanged(surfaceTexture, width, height);
    }

    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        TextureView textureView = preview.textureView;
        if (textureView == null) {
            return false;
        }
        textureView.setSurfaceTextureListener(null);
        // Returning false tells TextureView not to release the SurfaceTexture at this point.
        return false;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        l_2 size = new l_2(width, height);
        CardsCameraPreview preview = this.preview;
        preview.surfaceSize = size;
        preview.updatePreviewSize();
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
