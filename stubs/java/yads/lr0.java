// Stand-in for a Yandex Mobile Ads internal timer helper (not served); the ad SDK is absent, so nothing is scheduled.
package yads;

import kotlin.jvm.functions.Function0;

public final class lr0 {
    public static void a(long time, Function0 first, Function0 second) {
    }
}
