package lantevik.streambox.activity.ui;

import android.os.Handler;
import android.os.Looper;

import androidx.activity.OnBackPressedCallback;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.fragment.app.w0_2;

import com.beeplayer.pro.R;

import app.handlers.ActivityTask2;
import app.settings.SessionPrefs;
import app.ui.callbacks.CallbackHub;
import app.ui.callbacks.HomeStatsTask;
import app.ui.callbacks.MenuItemClickListener;
import app.ui.callbacks.RamadanCallback;
import app.ui.callbacks.RamadanLongClickListener;
import app.ui.callbacks.RamadanRequestCallback;

import callback.LoadCallback;

import lantevik.streambox.utils.helper.DatabaseHelper;

/**
 * Home screen of the Ramadan theme: the date, the totals of the lists and tiles for the content
 * sections, with a reload control per content type.
 */
public class RamadanActivity extends ThemeHomeActivity {

    /** Account settings; the callbacks reach them as appData and as sharedPref. */
    public SessionPrefs appData;

    public static void startLiveTvLoading(RamadanActivity activity) {
        showProgressDialog(activity);
    }

    public static void stopLiveTvLoading(RamadanActivity activity) {
        hideProgressDialog(activity);
    }

    @Override
    public final int getLayoutResourceId() {
        return R.layout.activity_themes_ramadan;
    }

    @Override
    protected final OnApplyWindowInsetsListener insetsListener() {
        return new CallbackHub(6);
    }

    @Override
    protected final void bindScreen() {
        // This is the same object as sharedPref.
        appData = sharedPref;
        dbHelper = new DatabaseHelper(this);
        bindCounts();
        showAppDate();

        // Codes follow the CLICK_VIEWS order: the live tile gets 14, movies 0, series 1, catch-up
        // 8, logout 12, and the reload controls 4, 5 and 6.
        bindClicks(code -> new MenuItemClickListener(this, code), 14, 0, 1, 2, 3, 8, 9, 7, 10, 11, 13, 12, 4, 5, 6);
        bindLongClicks(code -> new RamadanLongClickListener(this, code));
    }

    @Override
    protected final void onSectionsShown() {
        new Handler(Looper.getMainLooper()).postDelayed(new ActivityTask2(this, 22), 600);
    }

    @Override
    protected final OnBackPressedCallback backCallback() {
        return new w0_2(this, 28);
    }

    @Override
    protected final LoadCallback loadCallback(int section) {
        // Unlike the other themes, live has its own callback here. Movies (0) and series (1) share
        // RamadanRequestCallback.
        return section == LIVE ? new RamadanCallback(this, 0) : new RamadanRequestCallback(this, section == MOVIES ? 0 : 1);
    }

    /** Shows the download state of a section; the counts are refreshed each time. */
    @Override
    public final void updateDateStatus(Boolean name, String type, boolean update) {
        super.updateDateStatus(name, type, update);
        // The stats task also starts three times during onCreate, once for each date key.
        new HomeStatsTask(this, 4).execute();
    }

    public final void updateLoadStatus(Boolean name, String type, boolean update) {
        // This is another name for updateDateStatus; the counts refresh as well.
        updateDateStatus(name, type, update);
    }

    public final void checkLiveTV() {
        // This and the next two methods are the Ramadan callbacks' names for the section
        // downloads.
        fetchLiveTv();
    }

    public final void checkMovie() {
        fetchMovies();
    }

    public final void checkSerials() {
        fetchSeries();
    }

    /**
     * Live TV must be downloaded before the sections built on it open; otherwise the download is
     * offered and false returned.
     */
    public final boolean isConnectedHandleErr() {
        // When live TV is missing, this returns false and the download dialog has already been
        // shown.
        return isLiveTvReady();
    }
}
