/*
 * Receives click, selection and move events for a single category item; the move direction is -1
 * for up and 1 for down.
 */
package app.callbacks;

import model.CategoryItem;

public interface ItemActionListener {
    void onItemClick(CategoryItem item);

    void onItemSelected(CategoryItem item);

    void onItemMove(CategoryItem item, int direction);
}
