// Stand-in for a Yandex Mobile Ads internal event relay (not served); the ad SDK is absent, so nothing is relayed.
package yads;

public class EventRelay {
    public static void onEventReceived(EventRelay relay, RelayedEvent event) {
    }

    public static void onEventHandled(EventRelay relay, RelayedEvent event) {
    }
}
