package app.media;

import android.media.RouteDiscoveryPreference;
import android.util.CloseGuard;

import java.util.ArrayList;

/**
 * Static helpers for route discovery preferences and close guards.
 */
public abstract class RouteDiscoveryUtils {
    /**
     * Returns a builder for a route discovery preference with the given preferred
     * features and active scanning turned off.
     *
     * @param preferredFeatures A list of routing features to discover.
     */
    public static RouteDiscoveryPreference.Builder newBuilder(
            ArrayList<String> preferredFeatures) {
        return new RouteDiscoveryPreference
                .Builder(/* preferredFeatures= */ preferredFeatures, /* activeScan= */ false);
    }

    /**
     * Returns a builder for a route discovery preference with the given preferred
     * features and active scan flag.
     *
     * @param preferredFeatures A list of routing features to discover.
     * @param activeScan Whether the discovery should perform an active scan.
     */
    public static RouteDiscoveryPreference.Builder newBuilderWithScan(
            ArrayList<String> preferredFeatures, boolean activeScan) {
        return new RouteDiscoveryPreference.Builder(preferredFeatures, activeScan);
    }

    /**
     * Opens the guard, naming the call expected to release it.
     * @param guard CloseGuard.
     */
    public static void closeBody(CloseGuard guard) {
        // The string names the call expected to close the guard, reported if it is never closed.
        guard.open("response.body().close()");
    }
}
