package controllers;

import java.util.ArrayList;
import java.util.List;

import app.settings.PlaylistItem;

/** The controllers currently connected to a session, looked up by key. */
public final class ConnectedControllers {
    private final List<PlaylistItem> controllers = new ArrayList<>();
    /** Controllers told to disconnect, kept until removed. */
    public final List<PlaylistItem> disconnected = new ArrayList<>();

    public synchronized void addController(PlaylistItem controller) {
        controllers.add(controller);
    }

    /** The controller stored under key, or null. */
    public synchronized PlaylistItem findController(Object key) {
        for (PlaylistItem controller : controllers) {
            if (controller.key.equals(key)) {
                return controller;
            }
        }
        return null;
    }

    public synchronized void removeController(PlaylistItem controller) {
        controllers.remove(controller);
        disconnected.remove(controller);
    }

    /** Marks the controller as disconnected; it no longer counts as connected. */
    public synchronized void disconnect(PlaylistItem controller) {
        if (controllers.remove(controller)) {
            disconnected.add(controller);
        }
    }
}
