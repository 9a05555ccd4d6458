// Stand-in for a Yandex Mobile Ads internal extractor list (not served); the ad SDK is absent, so it offers no extractor.
package yads;

public final class cl2 {
    public static mq0[] a() {
        return new mq0[0];
    }
}
