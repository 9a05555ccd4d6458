// Stand-in for a Yandex Mobile Ads internal two-argument callback interface (not served); the ad SDK is absent, so only the type is used.
package yads;

public interface zm1 {
    void a(mo_2 first, s63 second);
}
