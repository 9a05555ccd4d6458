// Stand-in for a Yandex Mobile Ads internal deferred task (not served); the ad SDK is absent, so it does nothing.
package yads;

public class DeferredTask {
    public void perform() {
    }
}
