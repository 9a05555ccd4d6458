// Stand-in for the analytics event listener base of the unidentified library app/listener/EventListener was copied from (no registry serves it).
package listeners;

import events.AnalyticsEvent;

import java.util.HashMap;

public abstract class BaseEventListener {
    public abstract void onEventStarted(AnalyticsEvent event);

    public abstract void onEventCompleted(AnalyticsEvent event);

    public abstract void onMessage(String message);

    public abstract void onKeyValue(String key, String value);

    public abstract void onParams(String name, HashMap params);
}
