// Stand-in for a Yandex Mobile Ads internal initialisation listener interface (not served); the ad SDK is absent, so only the type is used.
package yads;

public interface l00 {
    void onInitializationCompleted();
}
