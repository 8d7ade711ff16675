/*
 * Turns D-pad up and down presses into moves of the category that the ReorderController currently
 * holds.
 */
package app.callbacks;

import android.view.KeyEvent;
import android.view.View;

import model.CategoryItem;

import app.handlers.ReorderController;

/**
 * Handles D-pad key events to move categories up and down.
 */
public final class KeyNavigationListener implements View.OnKeyListener {
    public final ReorderController owner;
    public final ItemActionListener listener;

    public KeyNavigationListener(ReorderController s, ItemActionListener t) {
        this.owner = s;
        this.listener = t;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        CategoryItem item = (CategoryItem) owner.category;
        // Key codes 19 and 20 are KEYCODE_DPAD_UP and KEYCODE_DPAD_DOWN. Other keys, or having no
        // item, return false, so the key is not consumed.
        if (item == null || (keyCode != 19 && keyCode != 20)) {
            return false;
        }
        // Action 0 is ACTION_DOWN. The matching key-up is still consumed but moves nothing, so
        // each press moves the item once.
        if (event.getAction() == 0) {
            CategoryItem item2 = (CategoryItem) owner.category;
            // Up gives -1 and down gives 1.
            int delta = keyCode == 19 ? -1 : 1;
            listener.onItemMove(item2, delta);
        }
        return true;
    }
}
