// Stand-in for a Yandex Mobile Ads internal class (not served); the ad SDK is absent, so it does nothing.
package yads;

public class me2 {
    public void onRenderedFirstFrame() {
    }
}
