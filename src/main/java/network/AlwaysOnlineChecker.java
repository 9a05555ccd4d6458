/*
 * A NetworkChecker whose isOnline answers true on every call.
 */
package network;

public final class AlwaysOnlineChecker implements NetworkChecker {
    @Override
    public final boolean isOnline() {
        return true;
    }
}
