// Stand-in: androidx mediarouter's SystemMediaRouteProvider.SystemRouteRecord (shrunk), which no
// registry here serves: a platform route and its published id.
package app.media;

import android.media.MediaRouter;

public final class SystemRouteEntry {

    public final MediaRouter.RouteInfo routeInfo;
    public final String id;

    public SystemRouteEntry(MediaRouter.RouteInfo routeInfo, String id) {
        this.routeInfo = routeInfo;
        this.id = id;
    }
}
