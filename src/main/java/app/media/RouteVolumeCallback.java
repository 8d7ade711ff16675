/*
 * Forwards the platform router's volume requests to the matching user route:
 * PlatformRouteProvider.findUserRoute looks up the entry, and a request for a route without one is
 * ignored.
 */
package app.media;

import android.media.MediaRouter;

public final class RouteVolumeCallback extends MediaRouter.VolumeCallback {
    public final PlatformRouteProvider provider;

    public RouteVolumeCallback(PlatformRouteProvider provider) {
        this.provider = provider;
    }

    @Override
    public final void onVolumeSetRequest(MediaRouter.RouteInfo routeInfo, int volume) {
        // Dereferences provider so that a null provider fails here, even though findUserRoute is
        // static.
        provider.getClass();
        UserRouteEntry selectedRoute = PlatformRouteProvider.findUserRoute(routeInfo);
        if (selectedRoute != null) {
            selectedRoute.route.setVolume(volume);
        }
    }

    @Override
    public final void onVolumeUpdateRequest(MediaRouter.RouteInfo routeInfo, int direction) {
        provider.getClass();
        UserRouteEntry selectedRoute = PlatformRouteProvider.findUserRoute(routeInfo);
        if (selectedRoute != null) {
            selectedRoute.route.updateVolume(direction);
        }
    }
}
