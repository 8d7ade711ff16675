// Stand-in: androidx mediarouter's SystemMediaRouteProvider (shrunk), which no registry here
// serves: publishes the platform's media routes. Nothing in the app creates one.
package app.media;

import android.content.Context;
import android.media.MediaRouter;
import android.os.Bundle;

import auth.SessionStore2;

public class PlatformRouteProvider {

    public final Context context;
    public final CategoryFilter categoryFilter;

    public PlatformRouteProvider(Context context, CategoryFilter categoryFilter) {
        this.context = context;
        this.categoryFilter = categoryFilter;
    }

    /** The app route behind a platform user route, or null for routes the app did not create. */
    public static UserRouteEntry findUserRoute(MediaRouter.RouteInfo routeInfo) {
        Object tag = routeInfo.getTag();
        return tag instanceof UserRouteEntry ? (UserRouteEntry) tag : null;
    }

    /** Writes the route's name, playback and volume details into the descriptor's bundle. */
    public void buildRouteDescriptor(SystemRouteEntry entry, SessionStore2 builder) {
        MediaRouter.RouteInfo route = entry.routeInfo;
        Bundle bundle = (Bundle) builder.bundle;
        CharSequence name = route.getName(context);
        bundle.putString("id", entry.id);
        bundle.putString("name", name != null ? name.toString() : "");
        bundle.putInt("playbackType", route.getPlaybackType());
        bundle.putInt("playbackStream", route.getPlaybackStream());
        bundle.putInt("volume", route.getVolume());
        bundle.putInt("volumeMax", route.getVolumeMax());
        bundle.putInt("volumeHandling", route.getVolumeHandling());
    }
}
