/*
 * On a category row click, moves the adapter's highlight to the holder's binding position, rebinds
 * all rows, and reports the item's position (found by its id) to the adapter's clickListener. Both
 * action branches run the same steps.
 */
package app.adapter;

import android.view.View;

import model.CategoryItem;

public final class FilterClickListener implements View.OnClickListener {
    public final int action;
    public final CategoryAdapter adapter;
    public final CategoryViewHolder2 holder;
    public final CategoryItem item;

    public FilterClickListener(CategoryAdapter categoryAdapter, CategoryViewHolder2 categoryViewHolder2, CategoryItem categoryItem, int action) {
        this.action = action;
        this.adapter = categoryAdapter;
        this.holder = categoryViewHolder2;
        this.item = categoryItem;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                int clickedPosition = this.holder.getBindingAdapterPosition();
                CategoryAdapter adapter = this.adapter;
                adapter.selectedPosition = clickedPosition;
                // Rebinding every row clears the previous highlight before the selection is
                // reported.
                adapter.notifyDataSetChanged();
                adapter.clickListener.onCategorySelected(adapter.findPositionByKey(this.item.id));
                return;
            default:
                int clickedPosition2 = this.holder.getBindingAdapterPosition();
                CategoryAdapter adapter2 = this.adapter;
                adapter2.selectedPosition = clickedPosition2;
                adapter2.notifyDataSetChanged();
                adapter2.clickListener.onCategorySelected(adapter2.findPositionByKey(this.item.id));
                return;
        }
    }
}
