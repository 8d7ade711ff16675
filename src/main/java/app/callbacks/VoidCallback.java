/*
 * Callback with one no-argument action and no result.
 */
package app.callbacks;

public interface VoidCallback {
    void onAction();
}
