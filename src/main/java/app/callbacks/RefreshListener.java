/*
 * Callback telling a screen to refresh, called after a sort setting changes.
 */
package app.callbacks;

public interface RefreshListener {
    void refresh();
}
