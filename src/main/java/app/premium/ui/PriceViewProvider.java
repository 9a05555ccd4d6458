/*
 * Kind 0 supplies the current-price TextView of a PremiumActivity. Any other kind reports whether
 * i() on the q1_2 target's a field is positive, so zero or a negative value yields false.
 */
package app.premium.ui;

import android.widget.TextView;

import com.melnenix.android.R;

import kotlin.jvm.functions.Function0;

import z.q1_2;

public final class PriceViewProvider implements Function0 {
    public final int kind;
    public final Object target;

    public PriceViewProvider(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                return (TextView) ((PremiumActivity) obj).findViewById(R.id.tvPriceCurrent);
            default:
                return Boolean.valueOf(((q1_2) obj).a.i() > 0);
        }
    }
}
