package app.media;

import android.media.MediaRouter;

/** A platform route published by the provider, with the id it is published under. */
public final class SystemRouteEntry {

    public final MediaRouter.RouteInfo routeInfo;
    public final String id;

    public SystemRouteEntry(MediaRouter.RouteInfo routeInfo, String id) {
        this.routeInfo = routeInfo;
        this.id = id;
    }
}
