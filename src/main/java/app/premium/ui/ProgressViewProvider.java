package app.premium.ui;

import android.os.Bundle;

import com.melnenix.android.R;

import rt.a_2;

public final class ProgressViewProvider implements a_2 {
    public final int kind;
    public final w7.d_2 target;

    public ProgressViewProvider(w7.d_2 owner, int i) {
        this.kind = i;
        this.target = owner;
    }

    @Override
    public final Object invoke() {
        w7.d_2 owner = this.target;
        // Kind 0 needs owner to be a PremiumActivity; other kinds need an x0.n_2.
        switch (this.kind) {
            case 0:
                return ((PremiumActivity) owner).findViewById(R.id.progress);
            default:
                x0.n_2 saver = (x0.n_2) owner;
                Bundle bundle = q3.c_2.a(new bt.m_2[0]);
                saver.c.b(bundle);
                // An empty bundle becomes null, so callers only get a bundle that holds saved
                // entries.
                return bundle.isEmpty() ? null : bundle;
        }
    }
}
