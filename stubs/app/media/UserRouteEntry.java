// Stand-in: androidx mediarouter's SystemMediaRouteProvider.UserRouteRecord (shrunk), which no
// registry here serves: an app route shown by the platform as a user route.
package app.media;

public final class UserRouteEntry {

    /** The app-side route that carries out volume changes. */
    public interface Route {
        void setVolume(int volume);

        void updateVolume(int delta);
    }

    public final Route route;

    public UserRouteEntry(Route route) {
        this.route = route;
    }
}
