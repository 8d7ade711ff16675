/*
 * Defines another no-argument run callback with the same shape as ActionCallback.
 */
package app.callbacks;

public interface VoidCallback2 {
    void run();
}
