/*
 * Combines one static formatter with four callbacks. Window insets go to ey0.a. accept and invoke
 * only cast their argument. isValid checks that a Double lies between zero and one. Both
 * constructors ignore their input.
 */
package app.dispatch;

import android.view.View;


import com.yandex.div.internal.parser.ValueValidator;

import d5.m_2;

import k5.b_2;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.Unit;

import yads.ey0;

public final class ValidatedListener implements OnApplyWindowInsetsListener, Consumer, m_2.a_2, ValueValidator {

    public ValidatedListener(Object source) {
    }

    /**
     * Returns the open builder so callers can keep appending. For example, format(5, "a", "b")
     * holds "a5b".
     */
    public static StringBuilder format(long value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        return ey0.a(view, insets);
    }

    @Override
    public void accept(Object obj) {
        Throwable th = (Throwable) obj;
        Unit value = Unit.INSTANCE;
    }

    @Override
    public void invoke(Object obj) {
        b_2 listener = (b_2) obj;
    }

    @Override
    public boolean isValid(Object obj) {
        // Both ends are inclusive, so 0.0 and 1.0 pass while 1.5 and NaN fail.
        return ((Double) obj) >= 0 && ((Double) obj) <= 1;
    }

    public ValidatedListener() {
    }
}
