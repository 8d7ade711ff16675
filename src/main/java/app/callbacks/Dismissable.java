/*
 * Defines a single dismiss operation for objects that can be closed.
 */
package app.callbacks;

public interface Dismissable {
    void dismiss();
}
