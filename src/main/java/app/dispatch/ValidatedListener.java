package app.dispatch;

import android.view.View;

import bt.d0_2;

import com.yandex.div.internal.parser.ValueValidator;

import d5.m_2;

import k5.b_2;

import v3.i1_2;

import yads.ey0;

public final class ValidatedListener implements v3.t_2, ks.c_2, m_2.a_2, ValueValidator {

    public ValidatedListener(Object source) {
    }

    /**
     * Joins prefix, value and suffix; for example (5, "x=", "ms") gives "x=5ms".
     */
    public static StringBuilder format(long value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    @Override
    public i1_2 a(View view, i1_2 insets) {
        return ey0.a(view, insets);
    }

    @Override
    public void accept(Object obj) {
        Throwable th = (Throwable) obj;
        d0_2 value = d0_2.a;
    }

    @Override
    public void invoke(Object obj) {
        b_2 listener = (b_2) obj;
    }

    /**
     * Accepts the closed range 0 to 1, so 0.0 and 1.0 pass. NaN fails both comparisons.
     */
    @Override
    public boolean isValid(Object obj) {
        return ((Double) obj) >= 0 && ((Double) obj) <= 1;
    }

    public ValidatedListener() {
    }
}
