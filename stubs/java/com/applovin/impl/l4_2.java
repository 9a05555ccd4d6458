// Stand-in for an internal class of the AppLovin SDK; no ad is loaded, so its posted step does nothing.
package com.applovin.impl;

public class l4_2 {

    public static void l(l4_2 target) {
    }
}
