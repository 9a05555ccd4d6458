/*
 * Kind 0 supplies the subtitle TextView of a PremiumActivity. Any other kind compares two i()
 * values of a q1_2 target and returns true only when a's value is strictly below d's, so equal
 * values give false.
 */
package app.premium.ui;

import android.widget.TextView;

import com.melnenix.android.R;

import kotlin.jvm.functions.Function0;

import z.q1_2;

public final class SubtitleViewProvider implements Function0 {
    public final int kind;
    public final Object target;

    public SubtitleViewProvider(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                return (TextView) ((PremiumActivity) obj).findViewById(R.id.tvSubTitle);
            default:
                q1_2 state = (q1_2) obj;
                return Boolean.valueOf(state.a.i() < state.d.i());
        }
    }
}
