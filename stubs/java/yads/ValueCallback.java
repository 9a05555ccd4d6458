// Stand-in for a Yandex Mobile Ads internal one-value callback interface (not served); the ad SDK is absent, so only the type is used.
package yads;

public interface ValueCallback {
    void invoke(Object value);
}
