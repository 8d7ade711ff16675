/*
 * Grid layout manager that takes over D-pad focus search for three screens, picked by the type
 * code: 0 is live TV, 1 is movies, and anything else is series. Live TV asks its activity's
 * channel-focus finder and, on a rightward move, falls back to the live action buttons. The movie
 * and series grids step in only for downward moves on TV boxes, so focus can reach rows that are
 * not laid out yet. Returning null lets RecyclerView run its normal focus search.
 */
package app.handlers;

import android.view.FocusFinder;
import android.view.View;

import androidx.nemosofts.BaseActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beeplayer.pro.R;

import lantevik.streambox.activity.LiveTvActivity;
import lantevik.streambox.activity.MovieActivity;
import lantevik.streambox.activity.SeriesActivity;

public final class FocusGridLayoutManager extends GridLayoutManager {

	public final int type;
	public final BaseActivity activity;

	public FocusGridLayoutManager(BaseActivity activity, int type) {
        // Starts with one span; every branch reads the live value back through getSpanCount.
        super(activity, 1);
		this.type = type;
		this.activity = activity;
	}

	@Override
	public final View onInterceptFocusSearch(View focused, int direction) {
		switch (type) {
			case 0:
				{
					LiveTvActivity liveTvActivity = (LiveTvActivity) activity;
					// The finder gets the channel list, the focused view, the direction and the
					// current span count; the code below treats null as "no target found".
					View next = LiveTvActivity.findNextChannelFocus(liveTvActivity, liveTvActivity.channelList, focused, direction, getSpanCount());
					if (next == null) {
						// Moving right from the list jumps to the first visible live action button
						if (liveTvActivity.isTv && direction == View.FOCUS_RIGHT
								&& liveTvActivity.findViewById(R.id.ll_live_actions).getVisibility() == View.VISIBLE) {
							// Tried in order, EPG first and then favourite. The first one that is
							// visible and focusable wins; if neither qualifies, null is returned.
							int[] actionIds = {R.id.btn_live_epg, R.id.btn_live_fav};
							for (int index = 0; index < 2; index++) {
								View action = liveTvActivity.findViewById(actionIds[index]);
								if (action.getVisibility() == View.VISIBLE && action.isFocusable()) {
									return action;
								}
							}
						}
					}
					return next;
				}
			case 1:
				{
					MovieActivity movieActivity = (MovieActivity) activity;
					if (movieActivity.isTvBox && direction == View.FOCUS_DOWN
							&& movieActivity.movieRecycler.getLayoutManager() instanceof GridLayoutManager) {
						RecyclerView.Adapter adapter = movieActivity.movieRecycler.getAdapter();
						View itemView = movieActivity.movieRecycler.findContainingItemView(focused);
						if (adapter != null && itemView != null) {
							int position = movieActivity.movieRecycler.getChildAdapterPosition(itemView);
							int itemCount = adapter.getItemCount();
							// -1 is RecyclerView's "no position", for example for an item that is
							// being removed; an empty adapter also falls through to null.
							if (position != -1 && itemCount != 0) {
								GridLayoutManager layoutManager = (GridLayoutManager) movieActivity.movieRecycler.getLayoutManager();
								int spanCount = layoutManager.getSpanCount();
								// Example: with 4 spans and 10 items, position 5 is row 1 and the
								// last position, 9, is row 2, so the move is handled. Positions 8
								// and 9 sit in the last row and return focused unchanged, which
								// keeps focus where it is.
								int row = Math.floorDiv(position, spanCount);
								int lastPosition = itemCount - 1;
								// Only intervene while the focused item is above the last row
								if (row < Math.floorDiv(lastPosition, spanCount)) {
									// If a view below is already laid out, focus moves straight to
									// it.
									View next = FocusFinder.getInstance().findNextFocus(movieActivity.movieRecycler, focused, direction);
									if (next != null) {
										focused = next;
									} else {
										// Otherwise the code scrolls the item one row down into
										// layout and posts a task that focuses it after layout,
										// while focus stays put for now. With 4 spans and 10
										// items, position 5 targets 9, and position 7 (7+4=11) is
										// clamped to 9.
										int target = Math.min(position + spanCount, lastPosition);
										movieActivity.movieRecycler.scrollToPosition(target);
										movieActivity.movieRecycler.post(new FocusRequestTask(movieActivity, target, direction, 0));
									}
								}
								return focused;
							}
						}
					}
					// Other directions, non-grid layouts and non-TV devices get the default
					// search.
					return null;
				}
			default:
				{
					SeriesActivity seriesActivity = (SeriesActivity) activity;
					if (seriesActivity.isTvBox && direction == View.FOCUS_DOWN
							&& seriesActivity.seriesRecycler.getLayoutManager() instanceof GridLayoutManager) {
						RecyclerView.Adapter adapter = seriesActivity.seriesRecycler.getAdapter();
						View itemView = seriesActivity.seriesRecycler.findContainingItemView(focused);
						if (adapter != null && itemView != null) {
							int position = seriesActivity.seriesRecycler.getChildAdapterPosition(itemView);
							int itemCount = adapter.getItemCount();
							if (position != -1 && itemCount != 0) {
								GridLayoutManager layoutManager = (GridLayoutManager) seriesActivity.seriesRecycler.getLayoutManager();
								int spanCount = layoutManager.getSpanCount();
								int row = Math.floorDiv(position, spanCount);
								int lastPosition = itemCount - 1;
								// Only intervene while the focused item is above the last row
								if (row < Math.floorDiv(lastPosition, spanCount)) {
									View next = FocusFinder.getInstance().findNextFocus(seriesActivity.seriesRecycler, focused, direction);
									if (next != null) {
										focused = next;
									} else {
										int target = Math.min(position + spanCount, lastPosition);
										seriesActivity.seriesRecycler.scrollToPosition(target);
										seriesActivity.seriesRecycler.post(new FocusRequestTask(seriesActivity, target, direction, 1));
									}
								}
								return focused;
							}
						}
					}
					return null;
				}
		}
	}
}
