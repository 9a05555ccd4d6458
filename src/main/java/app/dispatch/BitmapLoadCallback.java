/*
 * When a bitmap arrives, passes it together with the stored listener and sink to the static w31.a.
 */
package app.dispatch;

import android.graphics.Bitmap;

import yads.s31;
import yads.t31;
import yads.w31;

public final class BitmapLoadCallback implements s31
{
    public final t31 listener;
    public final w31 sink;

    public BitmapLoadCallback(t31 listener, w31 sink)
    {
        this.listener = listener;
        this.sink = sink;
    }

    public final void a(Bitmap bitmap)
    {
        w31.a(this.listener, this.sink, bitmap);
    }
}
