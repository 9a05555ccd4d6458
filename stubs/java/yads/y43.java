// Stand-in for a Yandex Mobile Ads internal supplier interface (not served); the ad SDK is absent, so only the type is used.
package yads;

public interface y43 {
    Object get();
}
