// Stand-in for a Yandex Mobile Ads internal executor helper (not served); the ad SDK is absent, so the runnable is run at once.
package yads;

public final class ot1 {
    public static void a(Runnable runnable) {
        runnable.run();
    }
}
