// Stand-in for the analytics event type of the unidentified library app/listener/EventListener was copied from (no registry serves it): an event with a name.
package events;

public class AnalyticsEvent {
    public String name;
}
