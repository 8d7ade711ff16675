/*
 * Same shape as NestedRecyclerHolder: recyclerView starts null and must be assigned by whoever
 * creates the holder.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder exposing a nested {@link RecyclerView}.
 */
public final class RecyclerHolder extends RecyclerView.ViewHolder{
    public RecyclerView recyclerView;

    public RecyclerHolder(View itemView) {
        super(itemView);
    }
}
