package app.callbacks;

import android.view.View;

import model.CategoryItem;

import lh.m_2;

public final class ItemClickListener implements View.OnClickListener {
    public final int action;
    public final m_2 owner;
    public final ItemActionListener listener;

    public ItemClickListener(m_2 m_, ItemActionListener e_, int i) {
        this.action = i;
        this.owner = m_;
        this.listener = e_;
    }

    @Override
    public void onClick(View view) {
        // Action 0 clicks, 1 selects, 2 moves up by one and any other value moves down; with no
        // item in h nothing happens.
        switch (this.action) {
            case 0 -> {
                CategoryItem item = (CategoryItem) this.owner.h;
                if (item != null) {
                    this.listener.onItemClick(item);
                }
            }
            case 1 -> {
                CategoryItem item2 = (CategoryItem) this.owner.h;
                if (item2 != null) {
                    this.listener.onItemSelected(item2);
                }
            }
            case 2 -> {
                CategoryItem item3 = (CategoryItem) this.owner.h;
                if (item3 != null) {
                    this.listener.onItemMove(item3, -1);
                }
            }
            default -> {
                CategoryItem item4 = (CategoryItem) this.owner.h;
                if (item4 != null) {
                    this.listener.onItemMove(item4, 1);
                }
            }
        }
    }
}
