package app.callbacks;

import android.widget.PopupWindow;

import lh.m_2;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final m_2 owner;

    public PopupDismissListener(m_2 owner, ItemActionListener listener) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        // Clearing h tells the item listeners that no category is selected, so their clicks and
        // keys do nothing.
        owner.h = null;
    }
}
