package app.util;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentActivity;

public final class KeyboardHelper {
    public static void hideKeyboard(FragmentActivity activity) {
        if (activity == null) {
            return;
        }
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService("input_method");
            // Without a focused view that has a window token, there is no window to hide the
            // keyboard from.
            if (activity.getCurrentFocus() != null && activity.getCurrentFocus().getWindowToken() != null) {
                // Flag 1 is HIDE_IMPLICIT_ONLY, so a keyboard the user opened explicitly stays up.
                inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 1);
            }
        } catch (Exception ex) {
        }
    }

    public static void showKeyboard(FragmentActivity activity, View targetView) {
        try {
            // The keyboard is shown only when the view actually takes focus.
            if (activity != null && targetView != null && targetView.requestFocus()) {
                InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService("input_method");
                // Flag 1 is SHOW_IMPLICIT.
                inputMethodManager.showSoftInput(targetView, 1);
            }
        } catch (Exception exception) {
        }
    }
}
