/*
 * Handles the CardTypeFragment toolbar button: on a click it passes the host activity, cast to
 * AppCompatActivity, to PermissionUtils.trackActivityLifecycle, then calls saveCard on the
 * fragment's view model.
 */
package app.cardtype;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.util.PermissionUtils;

public final class ToolbarButtonListener implements View.OnClickListener {
    public final CardTypeFragment fragment;

    public ToolbarButtonListener(CardTypeFragment cardTypeFragment) {
        this.fragment = cardTypeFragment;
    }

    @Override
    public final void onClick(View view) {
        CardTypeFragment cardTypeFragment = this.fragment;
        PermissionUtils.trackActivityLifecycle((AppCompatActivity) cardTypeFragment.getActivity());
        cardTypeFragment.viewModel.saveCard();
    }
}
