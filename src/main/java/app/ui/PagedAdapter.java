/*
 * Receives a request to add count items beginning at position start.
 */
package app.ui;

public interface PagedAdapter {

    void insertRange(int start, int count);
}
