// Stands in for Media3's AnalyticsListener (Media3 is not served): only the load-error callback and the event time type.
package app.analytics;

import app.media.LoadData;

public interface PlaybackListener {
    void onLoadError(LoadData loadData);

    final class EventInfo {
    }
}
