// Stand-in for the network helpers of the UI kit library, which is not served here.
package androidx.nemosofts.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

/** Asks the system ConnectivityManager about the active network. */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    private static NetworkCapabilities activeCapabilities(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return null;
        }
        Network network = cm.getActiveNetwork();
        return network == null ? null : cm.getNetworkCapabilities(network);
    }

    /** True while the system has a default (active) network. */
    public static boolean isConnected(Context context) {
        return activeCapabilities(context) != null;
    }

    public static boolean isConnectedWifi(Context context) {
        NetworkCapabilities caps = activeCapabilities(context);
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }

    public static boolean isConnectedMobile(Context context) {
        NetworkCapabilities caps = activeCapabilities(context);
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
    }

    public static boolean isConnectedEthernet(Context context) {
        NetworkCapabilities caps = activeCapabilities(context);
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET);
    }
}
