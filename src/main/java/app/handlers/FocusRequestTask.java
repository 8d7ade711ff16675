/*
 * Moves focus to one row of the movie list (kind 0) or the series list (any other kind) when run,
 * using the stored adapter position and focus direction.
 */
package app.handlers;

import androidx.recyclerview.widget.RecyclerView;
import lantevik.streambox.activity.MovieActivity;
import lantevik.streambox.activity.SeriesActivity;

/**
 * Focus request for RecyclerView items
 */
public final class FocusRequestTask implements Runnable {

    public final androidx.nemosofts.BaseActivity host;
    public final int position;
    public final int direction;
    public final int kind;

    public FocusRequestTask(androidx.nemosofts.BaseActivity host, int position, int direction, int kind) {
        this.kind = kind;
        this.host = host;
        this.position = position;
        this.direction = direction;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                MovieActivity activity = (MovieActivity) host;
                // findViewHolderForAdapterPosition gives null when that position has no laid-out
                // view, such as a row that is off screen; focus then stays where it is.
                RecyclerView.ViewHolder holder = activity.movieRecycler.findViewHolderForAdapterPosition(position);
                if (holder != null) {
                    // direction is passed to View.requestFocus as the focus direction.
                    holder.itemView.requestFocus(direction);
                }
                break;
            default:
                SeriesActivity seriesActivity = (SeriesActivity) host;
                RecyclerView.ViewHolder holder1 = seriesActivity.seriesRecycler.findViewHolderForAdapterPosition(position);
                if (holder1 != null) {
                    holder1.itemView.requestFocus(direction);
                }
                break;
        }
    }
}
