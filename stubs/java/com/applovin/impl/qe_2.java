// Stand-in for the ad SDK's class that holds shared code R8 moved there: starting a "name(a=1, b=2, c=" text.
package com.applovin.impl;

public final class qe_2 {

    public static StringBuilder c(String start, int first, String middle, int second, String end) {
        StringBuilder builder = new StringBuilder(start);
        builder.append(first);
        builder.append(middle);
        builder.append(second);
        builder.append(end);
        return builder;
    }
}
