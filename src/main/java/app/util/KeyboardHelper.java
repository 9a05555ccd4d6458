/*
 * Shows or hides the soft keyboard for an activity; both methods return quietly on null arguments
 * and swallow any exception.
 */
package app.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentActivity;

public final class KeyboardHelper {
    public static void hideKeyboard(FragmentActivity activity) {
        if (activity == null) {
            return;
        }
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hiding needs the window token of the focused view; with nothing focused, the call is
            // skipped.
            if (activity.getCurrentFocus() != null && activity.getCurrentFocus().getWindowToken() != null) {
                // HIDE_IMPLICIT_ONLY leaves up a keyboard the user opened explicitly.
                inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
        } catch (Exception ex) {
        }
    }

    public static void showKeyboard(FragmentActivity activity, View targetView) {
        try {
            // The keyboard is requested only when the view actually took focus. SHOW_IMPLICIT
            // marks the request as not explicitly made by the user, so a later HIDE_IMPLICIT_ONLY
            // can close it.
            if (activity != null && targetView != null && targetView.requestFocus()) {
                InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(targetView, InputMethodManager.SHOW_IMPLICIT);
            }
        } catch (Exception exception) {
        }
    }
}
