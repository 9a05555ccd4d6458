/*
 * Answers online when the active network's capabilities, read fresh from ConnectivityManager on
 * every call, include internet.
 */
package network;

import android.annotation.SuppressLint;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

@SuppressLint("MissingPermission")
public final class ConnectivityChecker implements NetworkChecker {
    public final ConnectivityManager connectivityManager;

    public ConnectivityChecker(ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }

    @Override
    public final boolean isOnline() {
        ConnectivityManager manager = this.connectivityManager;
        Network network = manager.getActiveNetwork();
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(network);
        // Null capabilities, as for a missing or unknown network, count as offline. Internet
        // capability alone doesn't prove that traffic gets through.
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }
}
