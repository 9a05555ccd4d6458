// Stand-in for a Yandex Mobile Ads internal function interface (not served); the ad SDK is absent, so only the type is used.
package yads;

public interface wy0 {
    Object apply(Object value);
}
