/*
 * A Function0 whose result depends on kind: kind 0 looks up the close button of a PremiumActivity,
 * and any other kind refreshes two fields of an r1_2 target and returns Unit.
 */
package app.premium.ui;

import kotlin.Unit;

import com.melnenix.android.R;

import kotlin.jvm.functions.Function0;

import z.i1_2;
import z.k1_2;
import z.r1_2;

public final class CloseViewProvider implements Function0 {
    public final int kind;
    public final Object target;

    public CloseViewProvider(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                return ((PremiumActivity) obj).findViewById(R.id.btnClose);
            default:
                r1_2 node = (r1_2) obj;
                i1_2 value = (i1_2) y1.i_2.a(node, k1_2.a);
                node.B = value;
                // When the lookup yields null, C is set to null as well, so C never keeps a value
                // derived from an earlier B.
                node.C = value != null ? value.a() : null;
                return Unit.INSTANCE;
        }
    }
}
