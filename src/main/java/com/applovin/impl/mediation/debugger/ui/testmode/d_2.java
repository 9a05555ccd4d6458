package com.applovin.impl.mediation.debugger.ui.testmode;

import android.view.View;

import com.telriro.premiumhelper.PremiumHelper;

import app.search.SearchFragment;
import home.HeaderFragment;

/**
 * Click listener for several screens, chosen by kind. Kind 1 is the header's remove-ads button,
 * which opens the premium offer; kind 3 is the card-name search's toolbar button, which moves the
 * wizard on.
 */
public final class d_2 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public d_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 1:
                HeaderFragment fragment = (HeaderFragment) target;
                PremiumHelper.getInstance().J.e(fragment.requireActivity(), "remove_ads");
                return;
            default:
                ((SearchFragment) target).viewModel.advance();
                return;
        }
    }
}
