/*
 * A single-method callback that selects an item by its adapter position.
 */
package app.adapter;

public interface ItemSelectListener {
    void select(int position);
}
