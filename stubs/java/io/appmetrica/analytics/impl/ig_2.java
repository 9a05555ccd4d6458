// Stand-in for an AppMetrica internal helper (not served); nothing is collected, so it does nothing.
package io.appmetrica.analytics.impl;

public final class ig_2 {
    public static void a(jg_2 owner, tg_2 value) {
    }
}
