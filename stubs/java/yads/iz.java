// Stand-in for a Yandex Mobile Ads internal consumer interface (not served); the ad SDK is absent, so only the type is used.
package yads;

public interface iz {
    void accept(Object value);
}
