package app.handlers;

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
                f5.b1 holder = activity.movieRecycler.findViewHolderForAdapterPosition(position);
                if (holder != null) {
                    holder.a_4.requestFocus(direction);
                }
                break;
            default:
                SeriesActivity seriesActivity = (SeriesActivity) host;
                f5.b1 holder1 = seriesActivity.seriesRecycler.findViewHolderForAdapterPosition(position);
                if (holder1 != null) {
                    holder1.a_4.requestFocus(direction);
                }
                break;
        }
    }
}
