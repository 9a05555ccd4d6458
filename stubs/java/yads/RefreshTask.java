// Stand-in for a Yandex Mobile Ads internal refresh step (not served); the ad SDK is absent, so it does nothing.
package yads;

public class RefreshTask {
    public static void execute(RefreshTask task) {
    }
}
