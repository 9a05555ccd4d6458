/*
 * Runs one of three deferred actions chosen by type. Type 0 passes target and data to the static
 * ps_2.a. Type 1 finishes a LoadingImageView fade-out. Any other value brings the view from
 * holder.a.c() to the front and then gives the holder to the callback's a.
 */
package app.dispatch;

import com.melnenix.android.loader.LoadingImageView;

import s3.b_2;

import yads.g9_2;
import yads.ps_2;

public final class LoadingRunnable implements Runnable
{
    public final int type;
    public final Object target;
    public final Object data;

    public LoadingRunnable(int type, Object target, Object data)
    {
        this.type = type;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void run()
    {
        int type = this.type;
        Object data = this.data;
        Object target = this.target;
        switch (type)
        {
            case 0:
                ps_2.a((ps_2) target, (g9_2) data);
                return;
            case 1:
                LoadingImageView loadingImageView = (LoadingImageView) target;
                LoadingImageView.FadeOutListener fadeOutListener = (LoadingImageView.FadeOutListener) data;
                int i = LoadingImageView.DEFAULT_STATE;
                // Any exception in these steps is swallowed, so a listener that throws also causes
                // clearAnimation to be skipped.
                try
                {
                    // shown is cleared before the listener runs and the animation is cleared after
                    // it; a null listener is skipped.
                    loadingImageView.shown = false;
                    if (fadeOutListener != null)
                    {
                        fadeOutListener.onFadeOutEnd();
                    }
                    loadingImageView.clearAnimation();
                } catch (Exception unused)
                {
                }
                return;
            default:
                s3.f_2 holder = (s3.f_2) target;
                b_2.d_2 callback = (b_2.d_2) data;
                holder.a.c().bringToFront();
                ((com.applovin.impl.sdk.nativeAd.g_2) callback).a(holder);
                return;
        }
    }
}
