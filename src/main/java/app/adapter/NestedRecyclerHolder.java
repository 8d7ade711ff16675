/*
 * The constructor leaves recyclerView null, so the code creating this holder must assign it before
 * binding.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * ViewHolder holding a nested RecyclerView.
 */
public final class NestedRecyclerHolder extends RecyclerView.ViewHolder {
    public RecyclerView recyclerView;

    public NestedRecyclerHolder(View itemView) {
        super(itemView);
    }
}
