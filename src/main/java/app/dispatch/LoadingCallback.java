/*
 * Uses one stored object in two roles. When a fade-out ends, it passes the object as a
 * LoadingDialog to LoadingDialog.dismissIfSafe. As a consumer, it passes the object with the
 * received message to zn0.a.
 */
package app.dispatch;

import com.melnenix.android.loader.LoadingDialog;
import com.melnenix.android.loader.LoadingImageView;

import yads.ce2;
import yads.me2;
import yads.mf1;
import yads.zn0;

public final class LoadingCallback implements mf1, LoadingImageView.FadeOutListener
{
    public final Object type;

    public LoadingCallback(Object type)
    {
        this.type = type;
    }

    @Override
    public final void onFadeOutEnd()
    {
        LoadingDialog.dismissIfSafe((LoadingDialog) this.type);
    }

    @Override
    public final void invoke(Object arg1)
    {
        zn0.a((ce2) this.type, (me2) arg1);
    }
}
