// Stand-in for the ad SDK's class that holds shared code R8 moved there: a step between two values.
package com.applovin.impl;

public final class r8_2 {

    /** (end - start) * fraction + base; with base equal to start this is the value at that fraction of the way. */
    public static float a(float end, float start, float fraction, float base) {
        return (end - start) * fraction + base;
    }
}
