/*
 * Handles keyboard actions on the card name field. The Done action advances the shared wizard view
 * model, and any other action does nothing.
 */
package app.cardname;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class CardNameEditorListener implements TextView.OnEditorActionListener {
    public final CardNameFragment fragment;

    public CardNameEditorListener(CardNameFragment cardNameFragment) {
        this.fragment = cardNameFragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        CardNameFragment fragment2 = this.fragment;
        if (i == EditorInfo.IME_ACTION_DONE) {
            fragment2.viewModel.advance();
        } else {
            fragment2.getClass();
        }
        // Returning true for every action marks it as handled, so TextView's own default handling
        // for that action never runs.
        return true;
    }
}
