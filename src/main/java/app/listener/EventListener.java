/*
 * Implements the analytics listener callbacks without changing any state: the start and completion
 * handlers read the event name, the message and key-value handlers are empty, and onParams renders
 * the map to a string without keeping the result.
 */
package app.listener;

import events.AnalyticsEvent;

import java.util.HashMap;

import listeners.BaseEventListener;

public final class EventListener extends BaseEventListener {
    @Override
    public final void onEventStarted(AnalyticsEvent analyticsEvent) {
        // A null event throws NullPointerException here.
        String str = analyticsEvent.name;
    }

    @Override
    public final void onEventCompleted(AnalyticsEvent analyticsEvent) {
        String str = analyticsEvent.name;
    }

    @Override
    public final void onMessage(String str) {}

    @Override
    public final void onKeyValue(String str, String str2) {}

    @Override
    public final void onParams(String str, HashMap map) {
        // A null map throws NullPointerException.
        map.toString();
    }
}
