/*
 * Lazily supplies the activity's terms TextView; each invoke() repeats findViewById, so the view
 * is found only once the content view has been set.
 */
package app.premium.ui;

import android.widget.TextView;

import com.melnenix.android.R;

import kotlin.jvm.functions.Function0;

public final class TermsViewProvider implements Function0 {
    public final PremiumActivity activity;

    public TermsViewProvider(PremiumActivity premiumActivity) {
        this.activity = premiumActivity;
    }

    @Override
    public final Object invoke() {
        return (TextView) this.activity.findViewById(R.id.tvTerms);
    }
}
