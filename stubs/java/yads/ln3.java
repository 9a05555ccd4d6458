// Stand-in for a Yandex Mobile Ads internal extractor registry (not served); the ad SDK is absent, so it offers no extractor.
package yads;

public final class ln3 {
    public static mq0[] a() {
        return new mq0[0];
    }
}
