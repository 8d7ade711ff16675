/*
 * Opens a listing screen for the category in the clicked row. Action 0 starts MovieActivity with
 * pageType "online", and any other action starts SeriesActivity. Both read the category id from
 * the adapter's list at the holder's binding position.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import items.MovieItem;
import lantevik.streambox.activity.MovieActivity;
import lantevik.streambox.activity.SeriesActivity;

public final class CategoryNavigationListener implements View.OnClickListener {

    public final int action;
    public final adapter.MovieAdapter owner;
    public final HorizontalRowViewHolder holder;

    public CategoryNavigationListener(adapter.MovieAdapter categoryGroup, HorizontalRowViewHolder categoryCallback, int action) {
        this.action = action;
        this.owner = categoryGroup;
        this.holder = categoryCallback;
    }

    @Override
    public final void onClick(View view) {
        Intent intent;

        switch (this.action) {
            case 0:
                // The item is looked up when the click happens, so the position matches the
                // current layout rather than the one at bind time.
                Context context = (Context) owner.context;
                intent = new Intent(context, MovieActivity.class);
                intent.putExtra("pageType", "online");
                intent.putExtra("cat_id", ((MovieItem) owner.categories.get(holder.getBindingAdapterPosition())).id);
                context.startActivity(intent);
                return;
            default:
                Context context2 = (Context) owner.context;
                // The series screen gets only cat_id, with no pageType extra.
                intent = new Intent(context2, SeriesActivity.class);
                intent.putExtra("cat_id", ((MovieItem) owner.categories.get(holder.getBindingAdapterPosition())).id);
                context2.startActivity(intent);
                return;
        }
    }
}
