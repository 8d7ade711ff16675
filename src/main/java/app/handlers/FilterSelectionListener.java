/*
 * Routes filter-screen callbacks back to the FilterActivity it holds. A refresh re-applies the
 * current selection. An item click either moves the selection, or, for kind 1, returns the chosen
 * live item's stream id and closes the screen.
 */
package app.handlers;

import android.content.Intent;

import app.adapter.PositionListener;
import app.adapter.ResultCallback;
import app.callbacks.RefreshListener;
import model.LiveItem;

import lantevik.streambox.activity.FilterActivity;

public final class FilterSelectionListener implements RefreshListener, PositionListener, ResultCallback {

    public final int kind;
    public final FilterActivity activity;

    public FilterSelectionListener(FilterActivity filterActivity, int i) {
        this.kind = i;
        this.activity = filterActivity;
    }

    @Override
    public void refresh() {
        activity.selectPosition(activity.selectedPosition);
    }

    @Override
    public void onItemClick(int position) {
        switch (kind) {
            default:
                // Clicking the position that is already selected does nothing.
                if (activity.selectedPosition != position) {
                    activity.selectPosition(position);
                    return;
                }
                return;
            case 1:
                Intent intent = new Intent();
                // position must be a valid index into itemList, whose entries are cast to
                // LiveItem.
                intent.putExtra("stream_id", ((LiveItem) activity.itemList.get(position)).streamId);
                activity.setResult(-1, intent);
                activity.finish();
                return;
        }
    }
}
