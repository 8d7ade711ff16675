/*
 * Moves focus to one RecyclerView item, meant to be posted so it runs after layout. It looks up
 * the holder bound at the stored adapter position and calls requestFocus on its item view, with
 * focusId as the direction argument. Every kind value takes the same steps.
 */
package app.handlers;

import androidx.recyclerview.widget.RecyclerView;


public final class FocusItemRunnable implements Runnable {

    public final int kind;
    public final RecyclerView list;
    public final int position;
    public final int focusId;

    public FocusItemRunnable(RecyclerView list, int position, int focusId, int kind) {
        this.kind = kind;
        this.list = list;
        this.position = position;
        this.focusId = focusId;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // Returns null when that position has no bound view, for example after scrolling
                // it away, and then nothing receives focus.
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
                if (holder != null) {
                    holder.itemView.requestFocus(focusId);
                }
                break;
            }
            case 1: {
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
                if (holder != null) {
                    holder.itemView.requestFocus(focusId);
                }
                break;
            }
            default: {
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
                if (holder != null) {
                    holder.itemView.requestFocus(focusId);
                }
            }
        }
    }
}
