/*
 * Lazily supplies the activity's call-to-action TextView; each invoke() repeats the findViewById
 * lookup and gives null if the current layout has no btnCta.
 */
package app.premium.ui;

import android.widget.TextView;

import com.melnenix.android.R;

import kotlin.jvm.functions.Function0;

public final class CtaViewProvider implements Function0 {
    public final PremiumActivity activity;

    public CtaViewProvider(PremiumActivity premiumActivity) {
        this.activity = premiumActivity;
    }

    @Override
    public final Object invoke() {
        return (TextView) this.activity.findViewById(R.id.btnCta);
    }
}
