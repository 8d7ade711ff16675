/*
 * Runs one sync step in the background for the data-sync screen and, when it completes, starts the
 * next step. The type picks the step: 0 syncs stream kind 1 and then calls syncMovies, 1 syncs
 * kind 2 and then calls syncSeries, and any other value syncs kind 3 and then calls finishSync.
 * doInBackground turns the boolean result into "1" or "0". onPostExecute reads that string to set
 * dataSynced (types 0 and 1) or seriesSynced (others) in AdConfig.
 */
package app.handlers;

import config.AdConfig;
import app.ui.BackgroundTask;
import lantevik.streambox.activity.DataSyncActivity;

public final class DataSyncTask extends BackgroundTask {

    public final int type;
    public final DataSyncActivity activity;

    public DataSyncTask(DataSyncActivity activity, int type) {
        super();
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onPreExecute() {}

    private void prepareFirst() {}

    private void prepareSecond() {}

    private void prepareThird() {}

    @Override
    public String doInBackground() {
        String str;
        if (type == 0) {
            str = DataSyncActivity.syncStream(activity, 1) ? "1" : "0";
        } else if (type == 1) {
            str = DataSyncActivity.syncStream(activity, 2) ? "1" : "0";
        } else {
            str = DataSyncActivity.syncStream(activity, 3) ? "1" : "0";
        }
        return str;
    }

    @Override
    public void onPostExecute(Object o) {
        String str = (String) o;
        if (type == 0) {
            // The finally block moves to the next step and shuts the task down even when the sync
            // failed or the activity is finishing, so one failed step does not stall the chain.
            try {
                if (!activity.isFinishing() && "1".equals(str)) {
                    AdConfig.dataSynced = "1";
                }
            } finally {
                activity.syncMovies();
                shutDown();
            }
        } else if (type == 1) {
            try {
                if (!activity.isFinishing() && "1".equals(str)) {
                    AdConfig.dataSynced = "1";
                }
            } finally {
                activity.syncSeries();
                shutDown();
            }
        } else {
            try {
                if (!activity.isFinishing()) {
                    if ("1".equals(str)) {
                        AdConfig.seriesSynced = "1";
                    }
                }
            } finally {
                activity.finishSync();
                shutDown();
            }
        }
    }
}
