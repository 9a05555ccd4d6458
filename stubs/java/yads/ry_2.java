// Stand-in for a Yandex Mobile Ads internal class (not served); the ad SDK is absent, so it does nothing.
package yads;

public class ry_2 {
    public void a(Object connection, mo_2 first, s63 second) {
    }
}
