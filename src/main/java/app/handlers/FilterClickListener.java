/*
 * Handles clicks on the filter screen. Mode 0 closes the activity, and any other mode opens filter
 * dialog 1 with a mode-0 FilterSelectionListener as its listener.
 */
package app.handlers;

import android.view.View;

import app.callbacks.DialogHelper;

import lantevik.streambox.activity.FilterActivity;

public final class FilterClickListener implements View.OnClickListener {

    public final int mode;
    public final FilterActivity activity;

    public FilterClickListener(FilterActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                activity.finish();
                break;

            default:
                DialogHelper.showFilterDialog(activity, 1, new FilterSelectionListener(activity, 0));
                break;
        }
    }

}
