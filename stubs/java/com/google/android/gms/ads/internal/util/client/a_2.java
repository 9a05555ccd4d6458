// Stand-in for the ad SDK's utility class that holds the shared code R8 moved there: joining strings and folding hash codes.
package com.google.android.gms.ads.internal.util.client;

public final class a_2 {

    public static String d(String first, String second) {
        return first + second;
    }

    /** Folds a float into a running hash: (hash of value + h) * multiplier. */
    public static int b(float value, int h, int multiplier) {
        return (Float.hashCode(value) + h) * multiplier;
    }
}
