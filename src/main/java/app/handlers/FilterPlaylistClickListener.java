/*
 * Handles a tap for the filter-playlist screen. Index 0 closes the activity, and any other index
 * opens the filter dialog with mode 1 and a FilterPlaylistAction built with the same mode.
 */
package app.handlers;

import android.view.View;

import app.callbacks.DialogHelper;
import lantevik.streambox.activity.FilterPlaylistActivity;

public final class FilterPlaylistClickListener implements View.OnClickListener {

    public final int index;
    public final FilterPlaylistActivity activity;

    public FilterPlaylistClickListener(FilterPlaylistActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 is tested, so indexes 1, 2 and any negative value all reach the dialog branch.
        switch (index) {
            case 0:
                activity.finish();
                break;

            default:
                DialogHelper.showFilterDialog(activity, 1, new FilterPlaylistAction(activity, 1));
                break;
        }
    }
}
