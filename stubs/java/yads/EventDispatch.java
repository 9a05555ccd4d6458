// Stand-in for a Yandex Mobile Ads internal event delivery helper (not served); the ad SDK is absent, so nothing is delivered.
package yads;

public final class EventDispatch {
    public static void deliver(EventTarget target, EventPayload payload) {
    }
}
