/*
 * Implements three callbacks. Window insets go to uc_2.a. invoke only casts its argument to b_2.
 * isValid requires a list with at least two elements.
 */
package app.dispatch;

import android.view.View;

import com.yandex.div.internal.parser.ListValidator;

import d5.m_2;

import java.util.List;

import k5.b_2;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import yads.uc_2;

public final class TabListener implements OnApplyWindowInsetsListener, m_2.a_2, ListValidator {
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        return uc_2.a(view, insets);
    }

    @Override
    public void invoke(Object obj) {
        b_2 listener = (b_2) obj;
    }

    @Override
    public boolean isValid(List list) {
        // For example, a one-element list fails and a two-element list passes. A null list throws
        // NullPointerException.
        return list.size() >= 2;
    }
}
