package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import recycler.ListItemHolder;

/**
 * Holder for a row that hosts a nested list.
 */
public final class RowViewHolder extends ListItemHolder {

    /** This row's nested list. */
    public RecyclerView recyclerView;

    /**
     * The nested list is assigned by whoever creates this holder, not found here.
     */
    public RowViewHolder(View itemView) {
        super(itemView);
    }

}
