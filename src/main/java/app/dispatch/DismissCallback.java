/*
 * Uses one stored object in two roles. When a fade-out ends, it dismisses that object as a
 * LoadingDialog. As a consumer, it passes the object with the received message to zn0.b.
 */
package app.dispatch;

import com.melnenix.android.loader.LoadingDialog;
import com.melnenix.android.loader.LoadingImageView;

import yads.ce2;
import yads.me2;
import yads.mf1;
import yads.zn0;

public final class DismissCallback implements mf1, LoadingImageView.FadeOutListener
{
    public final Object type;

    public DismissCallback(Object type)
    {
        this.type = type;
    }

    @Override
    public final void onFadeOutEnd()
    {
        ((LoadingDialog) this.type).dismiss();
    }

    @Override
    public final void invoke(Object arg1)
    {
        zn0.b((ce2) this.type, (me2) arg1);
    }
}
