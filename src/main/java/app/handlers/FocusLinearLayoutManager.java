/*
 * Intercepts up/down D-pad focus moves inside a vertical category list so that focus stays within
 * the list on TV devices. The kind value chooses which screen host belongs to, and each branch
 * casts host to that screen. Kind 0 passes the whole decision to
 * LiveTvActivity.findNextChannelFocus. The movie and series branches use the same logic. They stop
 * at the list ends and take a visible neighbour from FocusFinder when one exists. Otherwise they
 * scroll and post a FocusItemRunnable that focuses the row once it has been laid out. Returning
 * null leaves the default focus search in charge.
 */
package app.handlers;

import android.view.FocusFinder;
import android.view.View;

import androidx.nemosofts.BaseActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lantevik.streambox.activity.LiveTvActivity;
import lantevik.streambox.activity.MovieActivity;
import lantevik.streambox.activity.SeriesActivity;

public final class FocusLinearLayoutManager extends LinearLayoutManager {

    /**
     * Chooses the branch: 0 means live TV, 1 means movies, and any other value means series. If
     * host is not the matching activity, the cast throws ClassCastException.
     */
    public final int kind;
    public final BaseActivity host;

    public FocusLinearLayoutManager(BaseActivity host, int kind) {
        super(host, VERTICAL, false);
        this.kind = kind;
        this.host = host;
    }

    // Direction codes: 130 = FOCUS_DOWN, 33 = FOCUS_UP
    @Override
    public View onInterceptFocusSearch(View focused, int direction) {
        BaseActivity act = host;
        switch (kind) {
            case 0 -> {
                LiveTvActivity liveAct = (LiveTvActivity) act;
                View vr = LiveTvActivity.findNextChannelFocus(
                        liveAct, liveAct.categoryList, focused, direction, 1);
                // Both arms of this ternary give back vr, so the live helper's answer is returned
                // unchanged, including null.
                return vr != null ? vr : null;
            }
            case 1 -> {
                MovieActivity movAct = (MovieActivity) act;
                RecyclerView rv = movAct.categoryRecycler;
                View vr = null;
                // Only TV boxes and only the two vertical directions are intercepted. Any other
                // case leaves vr null, so the framework's normal search runs.
                if (movAct.isTvBox && (direction == 130 || direction == 33)) {
                    RecyclerView.Adapter adapter = rv.getAdapter();
                    View holder = rv.findContainingItemView(focused);
                    if (adapter != null && holder != null) {
                        int position = rv.getChildAdapterPosition(holder);
                        int itemCount = adapter.getItemCount();
                        // A position of -1 means the row has no adapter position yet, for example
                        // while it is being laid out. Such rows fall through to the normal search.
                        if (position != -1 && itemCount != 0) {
                            int nextPosition;
                            if (direction == 130) {
                                // The pre-decrement turns itemCount into the last index. With 10
                                // items and position 9, the test 9 >= 9 is true and focused is
                                // returned, which keeps focus on the last row instead of letting
                                // it leave the list.
                                if (position >= --itemCount) return focused != null ? focused : null;
                                nextPosition = position + 1;
                            } else {
                                // On the first row, moving up returns null, so the default search
                                // may move focus out of the list.
                                if (position == 0) return null;
                                nextPosition = position - 1;
                            }
                            // The search is limited to this RecyclerView. A null result means the
                            // target row is not attached yet, for example because it is scrolled
                            // off screen.
                            View next = FocusFinder.getInstance().findNextFocus(rv, focused, direction);
                            if (next != null) {
                                vr = next;
                            } else {
                                // Scroll the target row into view and focus it once laid out
                                rv.scrollToPosition(nextPosition);
                                // Posting waits until after the layout pass that scrollToPosition
                                // triggers. Returning focused meanwhile keeps focus from jumping
                                // elsewhere.
                                rv.post(new FocusItemRunnable(rv, nextPosition, direction, 1));
                                vr = focused;
                            }
                        }
                    }
                }
                return vr;
            }
            // This branch handles every kind other than 0 and 1. It repeats the movie logic on the
            // series screen, with 2 as the runnable's last argument.
            default -> {
                SeriesActivity seriesAct = (SeriesActivity) act;
                RecyclerView rv = seriesAct.categoryRecycler;
                View vr = null;
                if (seriesAct.isTvBox && (direction == 130 || direction == 33)) {
                    RecyclerView.Adapter adapter = rv.getAdapter();
                    View holder = rv.findContainingItemView(focused);
                    if (adapter != null && holder != null) {
                        int position = rv.getChildAdapterPosition(holder);
                        int itemCount = adapter.getItemCount();
                        if (position != -1 && itemCount != 0) {
                            int nextPosition;
                            if (direction == 130) {
                                if (position >= --itemCount) return focused != null ? focused : null;
                                nextPosition = position + 1;
                            } else {
                                if (position == 0) return null;
                                nextPosition = position - 1;
                            }
                            View next = FocusFinder.getInstance().findNextFocus(rv, focused, direction);
                            if (next != null) {
                                vr = next;
                            } else {
                                // Scroll the target row into view and focus it once laid out
                                rv.scrollToPosition(nextPosition);
                                rv.post(new FocusItemRunnable(rv, nextPosition, direction, 2));
                                vr = focused;
                            }
                        }
                    }
                }
                return vr;
            }
        }
    }
}
