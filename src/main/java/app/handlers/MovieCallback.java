package app.handlers;

import android.view.View;

import java.util.ArrayList;

import app.interfaces.MovieResultsListener;
import lantevik.streambox.activity.MovieActivity;

/**
 * Type 0 handles the main load behind a progress dialog. Other types handle item loads with the
 * inline progress bar.
 */
public final class MovieCallback implements MovieResultsListener {

    public final int type;
    public final MovieActivity activity;

    public MovieCallback(MovieActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onStart() {
        if (type == 0) {
            activity.progressDialog.show();
        } else if (activity.itemList.isEmpty()) {
            activity.showProgress();
        }
    }

    @Override
    public void onResults(ArrayList arrayList, String str) {
        if (type == 0) {
            if (activity.isFinishing()) return;

            // With saving enabled, a non-"playlist" source and a successful non-empty result, the
            // list goes to BackgroundTask (mode 3). The dialog is not dismissed here.
            if (activity.saveEnabled && !activity.sourceType.equals("playlist") && str.equals("1") && !arrayList.isEmpty()) {
                new BackgroundTask(activity, arrayList, 3).execute();
            } else {
                activity.progressDialog.dismiss();
                // Needs status "1" and at least one item. Otherwise the content is hidden and the
                // no-data state is shown.
                if (str.equals("1") && !arrayList.isEmpty()) {
                    MovieActivity.onDataLoaded(activity, arrayList);
                } else {
                    activity.contentView.setVisibility(View.GONE);
                    activity.onNoData();
                }
            }
        } else {
            if (activity.isFinishing()) return;
            activity.progressBar.setVisibility(View.GONE);
            MovieActivity.onItemsLoaded(activity, str, arrayList);
        }
    }
}
