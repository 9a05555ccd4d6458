// Stand-in for a Yandex Mobile Ads internal delayed step (not served); the ad SDK is absent, so it does nothing.
package yads;

public class DelayedTask {
    public static void runTask(DelayedTask task) {
    }
}
