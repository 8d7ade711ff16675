/*
 * Defines a no-argument action that ConfirmClickListener runs after dismissing its dialog.
 */
package app.callbacks;

public interface ActionCallback {
    void run();
}
