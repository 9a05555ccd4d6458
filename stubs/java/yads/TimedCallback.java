// Stand-in for a Yandex Mobile Ads internal timed callback interface (not served); the ad SDK is absent, so only the type is used.
package yads;

public interface TimedCallback {
    void dispatch(int index, long time);
}
