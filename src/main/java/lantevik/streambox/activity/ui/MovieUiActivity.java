package lantevik.streambox.activity.ui;

import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;

import androidx.activity.OnBackPressedCallback;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.fragment.app.w0_2;
import androidx.nemosofts.utils.DeviceUtils;

import com.beeplayer.pro.R;

import app.settings.SessionPrefs;
import app.ui.callbacks.CallbackHub;
import app.ui.callbacks.MovieUiClickListener;
import app.ui.callbacks.MovieUiListener;
import app.ui.callbacks.MovieUiRequestCallback;

import callback.LoadCallback;

/**
 * Home screen of the Movie UI theme: tiles for the content sections with per-section download
 * and reload; the tiles become usable once the screen finished loading.
 */
public class MovieUiActivity extends ThemeHomeActivity {

    /** Account settings; the callbacks reach them as sharedPref and as prefs. */
    public SessionPrefs prefs;
    /** True until the first load of the screen finished. */
    public Boolean firstLoad = true;

    /**
     * These are the base class's handlers under the names the callbacks use.
     */
    public final Handler liveHandler = handlerLive;
    public final Handler seriesHandler = handlerSeries;

    /**
     * These alias the base live and series bars and are assigned in bindScreen.
     */
    public ProgressBar liveProgress, seriesProgress;

    public int liveCount = 0, seriesCount = 0;

    public static void startLoading(MovieUiActivity activity) {
        showProgressDialog(activity);
    }

    public static void finishLoading(MovieUiActivity activity) {
        hideProgressDialog(activity);
    }

    /** The screen finished loading: the spinner goes and the tiles take focus on a TV. */
    public static void continueLoading(MovieUiActivity activity) {
        // This runs synchronously from onSectionsShown, so firstLoad is already false when
        // onCreate returns. Other themes defer their start-up work by 600 ms.
        activity.firstLoad = false;
        activity.findViewById(R.id.pb).setVisibility(View.GONE);
        if (DeviceUtils.isTvBox(activity)) {
            // The base onCreate requests the same focus again once onSectionsShown returns.
            activity.findViewById(R.id.select_live).requestFocus();
        }
    }

    @Override
    public final int getLayoutResourceId() {
        return R.layout.activity_themes_movie_ui;
    }

    @Override
    protected final OnApplyWindowInsetsListener insetsListener() {
        return new CallbackHub(3);
    }

    @Override
    protected final void bindScreen() {
        prefs = sharedPref;
        liveProgress = progressBarLive;
        seriesProgress = progressBarSeries;

        // Only 12 codes are given, so only CLICK_VIEWS up to the logout button are wired: catch-up
        // gets 6, radio 7, notifications 5, settings 11 and logout 10. The three reload controls
        // are wired by bindReloadClicks below.
        bindClicks(code -> new MovieUiClickListener(this, code), 0, 1, 2, 3, 4, 6, 7, 5, 8, 9, 11, 10);
        bindReloadClicks();
    }

    @Override
    protected final void onSectionsShown() {
        continueLoading(this);
    }

    @Override
    protected final OnBackPressedCallback backCallback() {
        return new w0_2(this, 23);
    }

    @Override
    protected final LoadCallback loadCallback(int section) {
        // Movies use MovieUiRequestCallback. Live is 0 and series is 1 on MovieUiListener.
        return section == MOVIES ? new MovieUiRequestCallback(this, 0) : new MovieUiListener(this, section == LIVE ? 0 : 1);
    }

    /** Live TV must be downloaded before the sections built on it open. */
    public final boolean isTvDataAvailable() {
        // When live TV is missing, this returns false and the download dialog has already been
        // shown.
        return isLiveTvReady();
    }
}
