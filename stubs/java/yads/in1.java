// Stand-in for a Yandex Mobile Ads internal class (not served); the ad SDK is absent, so it does nothing.
package yads;

public class in1 {
    public void a(mo_2 first, s63 second) {
    }
}
