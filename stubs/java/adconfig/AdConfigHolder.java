// Stand-in for the premium/ads helper SDK's ad-configuration holder: nothing is configured, so each snapshot is empty.
package adconfig;

import entries.LogEntry;

public final class AdConfigHolder {
    public final sp.c_2 configuration;

    public AdConfigHolder(sp.c_2 configuration) {
        this.configuration = configuration;
    }

    public LogEntry snapshot() {
        return new LogEntry();
    }
}
