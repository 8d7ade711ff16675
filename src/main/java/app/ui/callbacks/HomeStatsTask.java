/*
 * Reads three counts through the activity's dbHelper in doInBackground and writes them to text
 * views in onPostExecute. The series, movies and channels fields are the only link between the two
 * calls, so doInBackground must run first. activityType maps 0 to Christmas, 1 to Halloween, 2 to
 * OneUI, 3 to PlayBox, 4 to Ramadan, 5 to Sports and anything else to VUI. Both methods cast with
 * that same value, and the casts sit outside the try blocks, so a mismatch throws
 * ClassCastException. The OneUI branch formats through string resources; the others use
 * FormatUtils.format.
 */
package app.ui.callbacks;

import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.utils.FormatUtils;

import app.ui.BackgroundTask;

import com.beeplayer.pro.R;

import lantevik.streambox.activity.ui.ChristmasActivity;
import lantevik.streambox.activity.ui.HalloweenActivity;
import lantevik.streambox.activity.ui.OneUIActivity;
import lantevik.streambox.activity.ui.PlayBoxActivity;
import lantevik.streambox.activity.ui.RamadanActivity;
import lantevik.streambox.activity.ui.SportsActivity;
import lantevik.streambox.activity.ui.VUIActivity;

/**
 * Background task that reads series, movie and channel counts from the activity's database and
 * shows them on the home screen; activityType selects which activity class the BaseActivity
 * reference is cast to.
 */
public final class HomeStatsTask extends BackgroundTask {
    public final int activityType;
    /**
     * Held as BaseActivity and cast per branch; its runtime class must match the class that
     * activityType selects.
     */
    public final BaseActivity activity;
    /**
     * The counts start at zero and keep any value read before a failure. For example, if
     * getSeriesCount returns 12 and getMoviesCount then throws, series stays 12 while movies and
     * channels stay 0.
     */
    public int movies, series, channels;

    public HomeStatsTask(BaseActivity activity, int activityType) {
        super();
        this.activityType = activityType;
        this.activity = activity;
        this.series = 0;
        this.movies = 0;
        this.channels = 0;
    }

    @Override
    public final String doInBackground() {
        // Each branch starts response at "0" and changes it to "1" only after all three reads
        // return.
        String response;
        switch (activityType) {
            case 3: {
                PlayBoxActivity mainActivity = (PlayBoxActivity) activity;
                response = "0";
                // Only the database reads are inside the try. Their exceptions are swallowed, and
                // the method still returns normally with "0".
                try {
                    series = mainActivity.dbHelper.getSeriesCount();
                    movies = mainActivity.dbHelper.getMoviesCount();
                    channels = mainActivity.dbHelper.getLiveCount();
                    // "1" is assigned last, so an exception from any of the three reads leaves the
                    // result at "0".
                    response = "1";
                } catch (Exception ignored) {}
                return response;
            }
            case 2: {
                OneUIActivity mainActivity = (OneUIActivity) activity;
                response = "0";
                try {
                    series = mainActivity.dbHelper.getSeriesCount();
                    movies = mainActivity.dbHelper.getMoviesCount();
                    channels = mainActivity.dbHelper.getLiveCount();
                    response = "1";
                } catch (Exception ignored) {}
                return response;
            }
            case 1: {
                HalloweenActivity mainActivity = (HalloweenActivity) activity;
                response = "0";
                try {
                    series = mainActivity.dbHelper.getSeriesCount();
                    movies = mainActivity.dbHelper.getMoviesCount();
                    channels = mainActivity.dbHelper.getLiveCount();
                    response = "1";
                } catch (Exception ignored) {}
                return response;
            }
            case 4: {
                RamadanActivity mainActivity = (RamadanActivity) activity;
                response = "0";
                try {
                    series = mainActivity.dbHelper.getSeriesCount();
                    movies = mainActivity.dbHelper.getMoviesCount();
                    channels = mainActivity.dbHelper.getLiveCount();
                    response = "1";
                } catch (Exception ignored) {}
                return response;
            }
            case 5: {
                SportsActivity mainActivity = (SportsActivity) activity;
                response = "0";
                try {
                    series = mainActivity.dbHelper.getSeriesCount();
                    movies = mainActivity.dbHelper.getMoviesCount();
                    channels = mainActivity.dbHelper.getLiveCount();
                    response = "1";
                } catch (Exception ignored) {}
                return response;
            }
            case 0: {
                ChristmasActivity mainActivity = (ChristmasActivity) activity;
                response = "0";
                try {
                    series = mainActivity.dbHelper.getSeriesCount();
                    movies = mainActivity.dbHelper.getMoviesCount();
                    channels = mainActivity.dbHelper.getLiveCount();
                    response = "1";
                } catch (Exception ignored) {}
                return response;
            }
            // Every activityType outside 0 to 5, including negatives such as -1 and values such as
            // 6, is treated as a VUIActivity.
            default: {
                VUIActivity mainActivity = (VUIActivity) activity;
                response = "0";
                try {
                    series = mainActivity.dbHelper.getSeriesCount();
                    movies = mainActivity.dbHelper.getMoviesCount();
                    channels = mainActivity.dbHelper.getLiveCount();
                    response = "1";
                } catch (Exception ignored) {}
                return response;
            }
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        // The result argument is not read. The counts are shown even after a "0" result, holding
        // whatever was read before the failure, or zero.
        switch (activityType) {
            case 3:
                // The isFinishing guard avoids writing to the views of an activity that is being
                // finished.
                if (!activity.isFinishing()) {
                    PlayBoxActivity mainActivity = (PlayBoxActivity) activity;
                    mainActivity.tvSeriesCount.setText(FormatUtils.format(series));
                    mainActivity.tvMoviesCount.setText(FormatUtils.format(movies));
                    mainActivity.tvLiveCount.setText(FormatUtils.format(channels));
                }
                break;
            case 2:
                if (!activity.isFinishing()) {
                    OneUIActivity mainActivity = (OneUIActivity) activity;
                    // Each count is passed as a format argument to a string resource, so the
                    // surrounding text comes from the resource. For example, 12 series fills
                    // home_count_series with 12.
                    mainActivity.tvSeriesCount.setText(mainActivity.getString(R.string.home_count_series, series));
                    mainActivity.tvMoviesCount.setText(mainActivity.getString(R.string.home_count_movies, movies));
                    mainActivity.tvLiveCount.setText(mainActivity.getString(R.string.home_count_channels, channels));
                }
                break;
            case 1:
                if (!activity.isFinishing()) {
                    HalloweenActivity mainActivity = (HalloweenActivity) activity;
                    mainActivity.tvSeriesCount.setText(FormatUtils.format(series));
                    mainActivity.tvMoviesCount.setText(FormatUtils.format(movies));
                    mainActivity.tvLiveCount.setText(FormatUtils.format(channels));
                }
                break;
            case 4:
                if (!activity.isFinishing()) {
                    RamadanActivity mainActivity = (RamadanActivity) activity;
                    mainActivity.tvSeriesCount.setText(FormatUtils.format(series));
                    mainActivity.tvMoviesCount.setText(FormatUtils.format(movies));
                    mainActivity.tvLiveCount.setText(FormatUtils.format(channels));
                }
                break;
            case 5:
                if (!activity.isFinishing()) {
                    SportsActivity mainActivity = (SportsActivity) activity;
                    mainActivity.tvSeriesCount.setText(FormatUtils.format(series));
                    mainActivity.tvMoviesCount.setText(FormatUtils.format(movies));
                    mainActivity.tvLiveCount.setText(FormatUtils.format(channels));
                }
                break;
            case 0:
                if (!activity.isFinishing()) {
                    ChristmasActivity mainActivity = (ChristmasActivity) activity;
                    mainActivity.tvSeriesCount.setText(FormatUtils.format(series));
                    mainActivity.tvMoviesCount.setText(FormatUtils.format(movies));
                    mainActivity.tvLiveCount.setText(FormatUtils.format(channels));
                }
                break;
            default:
                if (!activity.isFinishing()) {
                    VUIActivity mainActivity = (VUIActivity) activity;
                    mainActivity.tvSeriesCount.setText(FormatUtils.format(series));
                    mainActivity.tvMoviesCount.setText(FormatUtils.format(movies));
                    mainActivity.tvLiveCount.setText(FormatUtils.format(channels));
                }
                break;
        }
    }
}
