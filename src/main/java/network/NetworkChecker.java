/*
 * Answers whether the device is online, with one shared always-online instance.
 */
package network;

public interface NetworkChecker {

    AlwaysOnlineChecker ALWAYS_ONLINE = new AlwaysOnlineChecker();

    boolean isOnline();
}
