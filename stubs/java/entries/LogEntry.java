// Stand-in for the premium/ads helper SDK's snapshot of its ad configuration.
package entries;

public final class LogEntry {
}
