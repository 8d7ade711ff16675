package app.callbacks;

import android.widget.PopupWindow;

import app.handlers.ReorderController;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final ReorderController owner;

    public PopupDismissListener(ReorderController owner, ItemActionListener listener) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        // Clearing the category tells the item listeners that none is selected, so their clicks and
        // keys do nothing.
        owner.category = null;
    }
}
