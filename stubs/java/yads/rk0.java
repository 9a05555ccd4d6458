// Stand-in for a Yandex Mobile Ads internal release hook interface (not served); the ad SDK is absent, so only the type is used.
package yads;

public interface rk0 {
    void release();

    static void _lambda$static$0() {
    }
}
