/*
 * Builds the PlayBox theme's home screen on ThemeHomeActivity and adds item counts and a logout
 * path. bindScreen opens the database the counts use, and each status update refreshes them
 * through a stats task. Logout clears the stored session when logged in and opens the users list.
 */
package lantevik.streambox.activity.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.OnBackPressedCallback;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.fragment.app.w0_2;

import com.beeplayer.pro.R;

import app.callbacks.Logoutable;
import app.handlers.ActivityTask2;
import app.ui.callbacks.CallbackHub;
import app.ui.callbacks.HomeStatsTask;
import app.ui.callbacks.PlayBoxLoginHandler;
import app.ui.callbacks.PlayBoxResultHandler;

import callback.LoadCallback;

import lantevik.streambox.activity.UsersListActivity;
import lantevik.streambox.utils.helper.DatabaseHelper;
import lantevik.streambox.utils.helper.PreferenceHelper;

/**
 * Home screen of the PlayBox theme: tiles for the content sections with their item counts and
 * per-section download and reload.
 */
public class PlayBoxActivity extends ThemeHomeActivity {

    @Override
    public final int getLayoutResourceId() {
        return R.layout.activity_themes_play_box;
    }

    @Override
    protected final OnApplyWindowInsetsListener insetsListener() {
        return new CallbackHub(5);
    }

    @Override
    protected final void bindScreen() {
        // Created before bindCounts; the base class's onDestroy closes it.
        dbHelper = new DatabaseHelper(this);
        bindCounts();
        // The cast makes the method reference a Logoutable, run only once the logout dialog is
        // confirmed.
        bindSectionClicks((Logoutable) this::logout);
    }

    @Override
    protected final void onSectionsShown() {
        // Posted 600 ms later on the main thread, once the sections show their state.
        new Handler(Looper.getMainLooper()).postDelayed(new ActivityTask2(this, 21), 600);
    }

    @Override
    protected final OnBackPressedCallback backCallback() {
        return new w0_2(this, 27);
    }

    @Override
    protected final LoadCallback loadCallback(int section) {
        // Movies use the login handler; live TV and series share the result handler as 0 and 1.
        return section == MOVIES ? new PlayBoxLoginHandler(this, 0) : new PlayBoxResultHandler(this, section == LIVE ? 0 : 1);
    }

    /** Shows the download state of a section; the counts are refreshed each time. */
    @Override
    public final void updateDateStatus(Boolean name, String type, boolean update) {
        super.updateDateStatus(name, type, update);
        // The base class updates the section first; the stats task then refreshes the counts.
        new HomeStatsTask(this, 3).execute();
    }

    /** Ends the session: the stored lists are dropped and the users list opens. */
    public final void logout() {
        Intent intent = new Intent(this, UsersListActivity.class);
        // When logged in, the stored data and login are cleared and the task is reset, so back
        // cannot return to this screen. Otherwise the users list opens on top with "from" set to
        // "app".
        if (sharedPref.isLoggedIn()) {
            new PreferenceHelper(this).clearData();
            sharedPref.clearLoginData();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("from", "");
        } else {
            intent.putExtra("from", "app");
        }
        startActivity(intent);
        // This screen closes in both cases.
        finish();
    }
}
