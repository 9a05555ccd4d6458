// Stand-in for a Yandex Mobile Ads internal extractor factory interface (not served); the ad SDK is absent, so only the type is used.
package yads;

public interface rq0 {
    mq0[] createExtractors();
}
