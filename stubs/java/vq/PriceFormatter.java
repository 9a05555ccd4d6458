// Stand-in for the premium/ads helper SDK's price formatter; only its context is read.
package vq;

import android.content.Context;

public final class PriceFormatter {
    public final Context context;

    public PriceFormatter(Context context) {
        this.context = context;
    }

    public enum PriceLength {
        SHORT,
        LONG
    }
}
