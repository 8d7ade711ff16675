package handlers;

import app.ui.BackgroundTask;
import lantevik.streambox.activity.DataSyncActivity;

/**
 * One stage of the data sync screen, run off the main thread: stage 0 refreshes the live streams,
 * 1 the movies and 2 the series. Whatever the outcome, the screen then goes on with the next stage
 * (or finishes after the series), unless it is closing.
 */
public final class SyncTask extends BackgroundTask {

    public final DataSyncActivity activity;
    public final int stage;

    public SyncTask(DataSyncActivity activity, int stage) {
        this.activity = activity;
        this.stage = stage;
    }

    @Override
    public String doInBackground() {
        // syncStream numbers the lists 1 live, 2 movies, 3 series.
        return DataSyncActivity.syncStream(activity, stage + 1) ? "1" : "0";
    }

    @Override
    public void onPostExecute(Object result) {
        if (activity.isFinishing()) {
            return;
        }
        switch (stage) {
            case 0:
                activity.syncMovies();
                break;
            case 1:
                activity.syncSeries();
                break;
            default:
                activity.finishSync();
                break;
        }
    }
}
