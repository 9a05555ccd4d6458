/*
 * Handles the search field's keyboard action: Done advances the view model, Search only hides the
 * keyboard, and every action, these or any other, is reported as consumed.
 */
package app.search;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.util.KeyboardHelper;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {

    public final SearchFragment host;

    public SearchEditorActionListener(SearchFragment host) {
        this.host = host;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        SearchFragment host = this.host;
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            host.viewModel.advance();
        } else if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            KeyboardHelper.hideKeyboard(host.getActivity());
        }
        return true;
    }
}
