/*
 * Runs a three-stage refresh of live TV, movie and series data in a fixed order, showing progress
 * on a bar and three stage cards. onCreate checks the network, records the start time and enters
 * stage one. Each stage either starts a DataSyncTask and returns, or moves straight on to the next
 * stage, and the chain ends in finishSync. A stage runs only when its saved date preference is
 * non-empty and its auto-update flag is on. syncStream is the static worker that downloads one
 * stream list, compares its item count with the stored count and replaces the cached JSON when
 * they differ.
 */
package lantevik.streambox.activity;

import android.animation.ObjectAnimator;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.NetworkUtils;

import app.handlers.InsetPaddingListener;
import app.handlers.ScaleOnLayoutChangeListener;
import app.handlers.DataSyncTask;
import app.settings.SessionPrefs;
import theme.ThemeHelper;
import app.ui.AppUtils;

import com.beeplayer.pro.R;
import com.bumptech.glide.d_2;

import java.io.File;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import lantevik.streambox.utils.helper.PreferenceHelper;

public class DataSyncActivity extends BaseActivity {

    /**
     * Slot i holds the views of stage card i (0 live, 1 movies, 2 series), filled by bindStage;
     * every slot must be set before updateProgress iterates over them.
     */
    public final View[] stageCircles = new View[3];
    public final ImageView[] stageIcons = new ImageView[3];
    public final TextView[] stageTitles = new TextView[3];
    public final TextView[] stageStates = new TextView[3];
    public ProgressBar syncProgress;

    public PreferenceHelper dataHelper;
    public SessionPrefs settings;

    @Override
    public final int getLayoutResourceId() {
        return R.layout.activity_data_sync;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        ThemeHelper.applyTheme(this);

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg),
                new InsetPaddingListener(6));

        dataHelper = new PreferenceHelper(this);
        settings = new SessionPrefs(this, 2);

        syncProgress = findViewById(R.id.pb_sync);

        // All three slots are bound here, before the first updateProgress call dereferences them.
        bindStage(0, R.id.card_sync_live, R.drawable.ic_sync_live_tv, R.string.sync_live_tv);
        bindStage(1, R.id.card_sync_movies, R.drawable.ic_sync_movies, R.string.sync_movies_title);
        bindStage(2, R.id.card_sync_series, R.drawable.ic_sync_series, R.string.sync_series_title);

        View themeBg = findViewById(R.id.theme_bg);
        View content = findViewById(R.id.ll_sync_content);
        themeBg.addOnLayoutChangeListener(new ScaleOnLayoutChangeListener(this, themeBg, content));

        // ── Pre-checks ────────────────────────────────────────────────────────────
        if (!NetworkUtils.isConnected(this)) {
            // Without a connection the method returns before the start time is saved or any
            // progress is drawn.
            Toasty.makeText(this, getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT);
            d_2.x(false, this);
            return;
        }

        // Record sync start time
        dataHelper.saveString("update_date", new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(Calendar.getInstance().getTime()));

        // ── Start sync ────────────────────────────────────────────────────────────
        updateProgress(5, 0);
        // Stage 0 marks no card as active; stage 1 makes the live card active at 33 percent.
        updateProgress(33, 1);
        if (!settings.getPref("date_tv").isEmpty()) {
            // The default true means a missing key counts as enabled. After the task starts, this
            // method returns and does not call syncMovies itself.
            if(((SharedPreferences)settings.source).getBoolean("auto_update_live", true)){
                new DataSyncTask(this, 0).execute();
                return;
            }
        }
        // Reached when the live date is empty or its auto-update flag is off, so the chain
        // continues synchronously.
        syncMovies();
    }

    // ── Sync stage handlers ───────────────────────────────────────────────────

    public final void syncMovies() {
        // The movie card becomes active at 66 percent, under the same date and flag rule as the
        // live stage.
        updateProgress(66, 2);
        if (!settings.getPref("date_movies").isEmpty()) {
            if(((SharedPreferences)settings.source).getBoolean("auto_update_movies", true)){
                new DataSyncTask(this, 1).execute();
                return;
            }
        }
        syncSeries();
    }

    public final void syncSeries() {
        // The series card becomes active at 90 percent; when its stage is skipped, the sync
        // finishes directly.
        updateProgress(90, 3);
        if (!settings.getPref("date_series").isEmpty()) {
            if(((SharedPreferences)settings.source).getBoolean("auto_update_series", true)){
                new DataSyncTask(this, 2).execute();
                return;
            }
        }
        finishSync();
    }

    /**
     * Downloads a stream list from the API, caches it to disk, and saves the content count.
     * Returns {@code false} if the download fails, the count is zero or unchanged,
     * or the list could not be saved.
     */
    public static boolean syncStream(DataSyncActivity app, int type) {
        // Declared outside try so the finally block can delete any temp file that was created,
        // even after an exception.
        File file = null;
        try {
            String actionType;
            int totalSize;
            // Type 1 selects live streams and type 2 movies, and any other value selects series;
            // the stored count of that kind is read for comparison.
            if (type == 1) {
                actionType = "get_live_streams";
                totalSize = app.dataHelper.getLiveCount();
            } else if (type == 2) {
                actionType = "get_vod_streams";
                totalSize = app.dataHelper.getMovieCount();
            } else {
                actionType = "get_series";
                totalSize = app.dataHelper.getSeriesCount();
            }

            file = app.dataHelper.createTempFile();

            boolean state = AppUtils.downloadFileWithFallback(app.settings.buildUrl(
                    "player_api.php"), app.settings.getDecodedUsername(),
                    app.settings.getDecodedPassword(), actionType, file);
            if(!state){
                return false;
            }

            // Item count of the downloaded JSON, compared below against the previously saved
            // total.
            int size = PreferenceHelper.countJsonItems(file);

            // For example, a stored movie count of 1200 and a download of 1200 items returns false
            // and leaves the cache untouched, while 1250 items goes on to replace it.
            if (size == 0 || size == totalSize) {
                return false; // Nothing new to cache
            }

            boolean result;
            if (type == 1) {
                // The clear call runs before the save whatever its outcome, and the count is
                // written only when saveJsonFile returns true, so a failed save keeps the old
                // count.
                PreferenceHelper.clearLiveCache();
                result = app.dataHelper.saveJsonFile(file, "json_live");
                if (result) {
                    app.dataHelper.saveInt("live_size_all", size);
                }
            } else if (type == 2) {
                PreferenceHelper.clearMovieCache();
                result = app.dataHelper.saveJsonFile(file, "json_movie");
                if (result) {
                    app.dataHelper.saveInt("movie_size_all", size);
                }
            } else {
                PreferenceHelper.clearSeriesCache();
                result = app.dataHelper.saveJsonFile(file, "json_series");
                if (result) {
                    app.dataHelper.saveInt("series_size_all", size);
                }
            }
            return result;

        } catch (Exception ignored) {
            // Any exception during download, counting or saving becomes false; the finally block
            // still runs.
            return false;
        } finally {
            // Always clean up the temporary download file
            if (file != null && file.exists()) {
                //noinspection ResultOfMethodCallIgnored
                file.delete();
            }
        }
    }

    // ── Completion ────────────────────────────────────────────────────────────

    public final void finishSync() {
        // Skips the final progress update and toast when the activity is already closing.
        if (isFinishing()) return;
        // Stage 4 matches no card index, so all three cards show as done and none as active.
        updateProgress(100, 4);
        Toast.makeText(this, getString(R.string.sync_done), Toast.LENGTH_SHORT).show();
        d_2.x(false, this);
    }

    /**
     * The index must be 0 to 2, the length of the stage arrays, and the card layout must contain
     * the four child ids looked up here.
     */
    public final void bindStage(int index, int cardId, int iconRes, int titleRes) {
        View card = findViewById(cardId);
        stageCircles[index] = card.findViewById(R.id.ll_sync_circle);
        stageIcons[index]   = card.findViewById(R.id.iv_sync_stage);
        stageTitles[index]  = card.findViewById(R.id.tv_sync_stage_title);
        stageStates[index]  = card.findViewById(R.id.tv_sync_stage_state);
        stageIcons[index].setImageResource(iconRes);
        stageTitles[index].setText(titleRes);
    }

    /**
     * Animates the bar from its current value to percent over 400 ms and repaints every card. Card
     * i is active when stage equals i+1 and done when stage is at least i+1; e.g. stage 2 shows
     * card 0 done, card 1 active and done, and card 2 at half opacity with inactive text.
     */
    public final void updateProgress(int percent, int stage) {
        // Animate bar
        ObjectAnimator.ofInt(syncProgress, "progress", percent)
                .setDuration(400)
                .start();

        // Colors
        int activeColor   = getColor(R.color.white);
        int inactiveColor = getColor(R.color.sync_text_inactive);

        // Counts are re-read on every call, so each card shows the latest stored total for its
        // kind, formatted with locale grouping, e.g. 12345 as 12,345 in English locales.
        int[] counts = {
                dataHelper.getLiveCount(),
                dataHelper.getMovieCount(),
                dataHelper.getSeriesCount()
        };

        NumberFormat format = NumberFormat.getIntegerInstance();
        for (int i = 0; i < stageCircles.length; i++) {
            boolean isActive = stage == i + 1;
            boolean isDone   = stage >= i + 1;

            stageCircles[i].setBackgroundResource(
                    isActive ? R.drawable.bg_sync_circle_active : R.drawable.bg_sync_circle);
            stageIcons[i].setAlpha(isDone ? 1.0f : 0.5f);
            stageTitles[i].setTextColor(isDone ? activeColor : inactiveColor);
            stageStates[i].setTextColor(isDone ? activeColor : inactiveColor);
            stageStates[i].setText(format.format(counts[i]));
        }
    }
}
