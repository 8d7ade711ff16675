package app.media;

/**
 * A route of this app that the platform shows as a user route; volume requests the platform
 * receives for it go to route.
 */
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
