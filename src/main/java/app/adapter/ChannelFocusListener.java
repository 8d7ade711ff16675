/*
 * When a category row gains focus, finds that item's position by its id and passes it to the
 * adapter's focusHandler; losing focus does nothing.
 */
package app.adapter;

import android.view.View;

import model.CategoryItem;

public final class ChannelFocusListener implements View.OnFocusChangeListener {
    public final CategoryAdapter adapter;
    public final CategoryItem item;

    public ChannelFocusListener(CategoryAdapter categoryAdapter, CategoryItem categoryItem) {
        this.adapter = categoryAdapter;
        this.item = categoryItem;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            CategoryAdapter adapter = this.adapter;
            // The position is looked up by id at focus time instead of being fixed when the
            // listener was made.
            adapter.focusHandler.select(adapter.findPositionByKey(this.item.id));
        }
    }
}
