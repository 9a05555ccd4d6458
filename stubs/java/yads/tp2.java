// Stand-in for a Yandex Mobile Ads internal callback interface (not served); the ad SDK is absent, so only the type is used.
package yads;

public interface tp2 {
    void a(im3 value);
}
