/*
 * Click handler for SeriesListFragment. Kind 0 is the load-more action and runs a BackgroundTask
 * on the fragment. Any other kind is the download button, which hides itself and calls loadSeries.
 */
package ui.fragments;

import android.view.View;

import app.handlers.BackgroundTask;

public final class SeriesClickListener implements View.OnClickListener {

    public final int kind;
    public final SeriesListFragment owner;

    public SeriesClickListener(SeriesListFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                (new BackgroundTask(owner)).execute();
                break;
            default:
                owner.downloadButton.setVisibility(View.GONE);
                owner.loadSeries();
                break;
        }
    }
}
