/*
 * Kind 0 supplies the progress view of a PremiumActivity. Any other kind casts the owner to
 * x0.n_2, lets its c field write into a new empty Bundle, and returns that Bundle, or null when
 * nothing was written. The owner must match the kind, or the cast fails.
 */
package app.premium.ui;

import android.os.Bundle;

import androidx.core.os.BundleKt;
import androidx.savedstate.SavedStateRegistryOwner;

import com.melnenix.android.R;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

public final class ProgressViewProvider implements Function0 {
    public final int kind;
    public final SavedStateRegistryOwner target;

    public ProgressViewProvider(SavedStateRegistryOwner owner, int i) {
        this.kind = i;
        this.target = owner;
    }

    @Override
    public final Object invoke() {
        SavedStateRegistryOwner owner = this.target;
        switch (this.kind) {
            case 0:
                return ((PremiumActivity) owner).findViewById(R.id.progress);
            default:
                x0.n_2 saver = (x0.n_2) owner;
                Bundle bundle = BundleKt.bundleOf(new Pair[0]);
                saver.c.b(bundle);
                return bundle.isEmpty() ? null : bundle;
        }
    }
}
