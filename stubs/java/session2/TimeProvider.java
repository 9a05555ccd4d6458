// Stand-in for Firebase Sessions' time provider (not served): now() gives the current wall-clock time.
package session2;

public interface TimeProvider {
    Time now();

    final class Time {
        public final long timestampUs;

        public Time(long timestampUs) {
            this.timestampUs = timestampUs;
        }
    }
}
