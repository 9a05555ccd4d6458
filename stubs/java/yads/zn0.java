// Stand-in for a Yandex Mobile Ads internal helper (not served); the ad SDK is absent, so it does nothing.
package yads;

public final class zn0 {
    public static void a(ce2 source, me2 value) {
    }

    public static void a(int type, ne2 owner, ne2 subscriber, me2 message) {
    }

    public static void b(ce2 source, me2 value) {
    }

    public static void d(ce2 source, me2 value) {
    }

    public void a(co0 value) {
    }
}
