/*
 * Holder for a row with a title, an icon and its own horizontal RecyclerView; the constructor
 * leaves these fields null for the binding code to fill in.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.nemosofts.material.IconView;
import androidx.recyclerview.widget.RecyclerView;

import recycler.ListItemHolder;

public final class HorizontalRowViewHolder extends ListItemHolder {

    public TextView titleView;
    /** Per-row icon. */
    public IconView iconView;
    /** This row's horizontal list. */
    public RecyclerView recyclerView;

    public HorizontalRowViewHolder(View itemView) {
        super(itemView);
    }

}
