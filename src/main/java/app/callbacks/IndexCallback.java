/*
 * Callback that receives a selected position as an int index.
 */
package app.callbacks;

public interface IndexCallback {
    void select(int index);
}
