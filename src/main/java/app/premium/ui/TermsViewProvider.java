package app.premium.ui;

import android.widget.TextView;

import com.melnenix.android.R;

import rt.a_2;

public final class TermsViewProvider implements a_2 {
    public final PremiumActivity activity;

    public TermsViewProvider(PremiumActivity premiumActivity) {
        this.activity = premiumActivity;
    }

    @Override
    public final Object invoke() {
        // The view is fetched anew on each call; findViewById gives null without tvTerms.
        return (TextView) this.activity.findViewById(R.id.tvTerms);
    }
}
