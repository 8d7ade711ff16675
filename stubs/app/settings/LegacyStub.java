// Stand-in: media3-session's MediaSessionLegacyStub (shrunk): only its connected controllers are read.
package app.settings;

import controllers.ConnectedControllers;

public final class LegacyStub {
    public final ConnectedControllers connectedControllers = new ConnectedControllers();
}
