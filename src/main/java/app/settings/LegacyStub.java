package app.settings;

import controllers.ConnectedControllers;

/** Entry point for controllers using the platform media session API. */
public final class LegacyStub {
    public final ConnectedControllers connectedControllers = new ConnectedControllers();
}
