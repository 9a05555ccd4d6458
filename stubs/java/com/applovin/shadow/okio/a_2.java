// Stand-in for the ad SDK's bundled okio class that holds shared code R8 moved there: joining strings.
package com.applovin.shadow.okio;

public final class a_2 {

    public static String b(String first, String second) {
        return first + second;
    }
}
