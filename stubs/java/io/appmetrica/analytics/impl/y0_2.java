// Stand-in for an internal class of the AppMetrica analytics SDK; nothing is collected, so it gives no value.
package io.appmetrica.analytics.impl;

public class y0_2 {

    public Object p() {
        return null;
    }
}
