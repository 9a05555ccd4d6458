/*
 * One callback type with two behaviors picked by kind. Kind 0 shows the received Bitmap in an
 * ImageView target, and any other kind passes the value to a HideLoadingOnError target. The a
 * method hands its drawable to tu0.a, which needs the target to be a tu0.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import io.reactivex.rxjava3.functions.Consumer;
import app.dialog.HideLoadingOnError;
import yads.t31;
import yads.tu0;

public final class BindingCallback implements Consumer, t31 {

    public final int kind;
    public final Object target;

    /**
     * The target comes first and the kind second, the reverse of the field order.
     */
    public BindingCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void accept(final Object obj) {
        switch (kind) {
            case 0:
                ((ImageView) target).setImageBitmap((Bitmap) obj);
                return;
            default:
                ((HideLoadingOnError) target).invoke(obj);
                return;
        }
    }

    @Override
    public final void a(Drawable drawable) {
        tu0.a((tu0) this.target, drawable);
    }
}
