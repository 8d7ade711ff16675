package app.handlers;

import app.callbacks.RefreshListener;
import lantevik.streambox.activity.FilterPlaylistActivity;

/**
 * Sort dialog answer of the playlist filter screen (kind 1): the selected group is shown again,
 * from its first page, in the new order.
 */
public final class FilterPlaylistAction implements RefreshListener {

    public final FilterPlaylistActivity activity;
    public final int kind;

    public FilterPlaylistAction(FilterPlaylistActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void refresh() {
        // Selecting the current position again reloads that group from its first page, so the new
        // order applies to the whole list.
        activity.selectCategory(activity.selectedPosition);
    }
}
