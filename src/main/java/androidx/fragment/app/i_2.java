/*
 * Runs one branch chosen by kind. The only branch is the default one, so every kind takes it. It
 * treats target as the icon step fragment and arg as a web search result. It loads the result's
 * imageUrl through Universal Image Loader and passes the outcome to an IconDownloadListener for
 * that fragment.
 */
package androidx.fragment.app;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import app.cardicon.CreateCardIconFragment;
import app.cardicon.IconDownloadListener;
import download.IconDownloadCallback;
import search.IconResult;

/**
 * Runnable for several screens, chosen by kind. Kind 3 downloads the full image of a chosen web
 * search icon and hands it to the icon step.
 */
public final class i_2 implements Runnable {
    /**
     * Selects the branch in run; any value reaches the default branch.
     */
    public final int kind;
    public final Object target;
    public final Object arg;

    public i_2(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void run() {
        switch (kind) {
            default:
                // The callback is built before the load starts and captured by the anonymous
                // listener, so both outcomes reach the same fragment.
                final IconDownloadCallback callback = new IconDownloadListener((CreateCardIconFragment) target);
                ImageLoader.getInstance().loadImage(((IconResult) arg).imageUrl, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                        // A load that completes without a bitmap also goes to onFailure, so the
                        // callback gets either onSuccess with a bitmap or onFailure.
                        if (bitmap != null) {
                            callback.onSuccess(bitmap);
                        } else {
                            callback.onFailure();
                        }
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        // Load failures reported by the image loader take the same failure path.
                        callback.onFailure();
                    }
                });
                return;
        }
    }
}
