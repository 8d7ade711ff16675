package app.handlers;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Posted after a list was scrolled to a row that had no view yet: once the row is laid out, its
 * item takes focus, searched in the given direction. A row still missing leaves focus where it is.
 */
public final class FocusRestoreTask implements Runnable {

    public final RecyclerView recyclerView;
    public final int position;
    public final int direction;
    public final int kind;

    public FocusRestoreTask(RecyclerView recyclerView, int position, int direction, int kind) {
        this.recyclerView = recyclerView;
        this.position = position;
        this.direction = direction;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Null when the row is still not laid out or the position is outside the adapter; focus
        // then stays where it is.
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        if (holder != null) {
            // The direction is a View.FOCUS_* hint telling the row where focus is coming from.
            holder.itemView.requestFocus(direction);
        }
    }
}
