/*
 * Forwards a click to an ItemActionListener for the category that a ReorderController currently
 * holds. A fixed action number chooses which listener method runs.
 */
package app.callbacks;

import android.view.View;

import model.CategoryItem;

import app.handlers.ReorderController;

public final class ItemClickListener implements View.OnClickListener {
    /**
     * Set once. Values other than 0, 1 and 2, such as 3 or -1, take the move-down branch.
     */
    public final int action;
    public final ReorderController owner;
    public final ItemActionListener listener;

    public ItemClickListener(ReorderController m_, ItemActionListener e_, int i) {
        this.action = i;
        this.owner = m_;
        this.listener = e_;
    }

    @Override
    public void onClick(View view) {
        // Action 0 clicks, 1 selects, 2 moves up by one and any other value moves down; with no
        // item held nothing happens.
        switch (this.action) {
            case 0 -> {
                // The item is read from the owner at click time, so a category set or cleared
                // after construction takes effect.
                CategoryItem item = (CategoryItem) this.owner.category;
                if (item != null) {
                    this.listener.onItemClick(item);
                }
            }
            case 1 -> {
                CategoryItem item2 = (CategoryItem) this.owner.category;
                if (item2 != null) {
                    this.listener.onItemSelected(item2);
                }
            }
            case 2 -> {
                CategoryItem item3 = (CategoryItem) this.owner.category;
                if (item3 != null) {
                    // Direction -1 moves the item one step up; the default branch passes 1.
                    this.listener.onItemMove(item3, -1);
                }
            }
            default -> {
                CategoryItem item4 = (CategoryItem) this.owner.category;
                if (item4 != null) {
                    this.listener.onItemMove(item4, 1);
                }
            }
        }
    }
}
