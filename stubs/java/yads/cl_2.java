// Stand-in for a Yandex Mobile Ads internal class (not served); the ad SDK is absent, so it does nothing.
package yads;

public class cl_2 {
    public void b(String value) {
    }

    public void d(pa0 value) {
    }
}
