/*
 * Serves VUIActivity dialogs: run starts a live TV, series or movie load chosen by the type code,
 * and logout signs the user out. When a session exists, logout clears preferences and login data
 * and opens UsersListActivity in a new, cleared task with a toast. Otherwise it opens the list
 * with from set to app. In both cases the activity then finishes.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.widget.Toast;

import com.beeplayer.pro.R;

import app.callbacks.ActionCallback;
import app.callbacks.Logoutable;
import app.callbacks.VoidCallback2;
import lantevik.streambox.activity.UsersListActivity;
import lantevik.streambox.activity.ui.VUIActivity;
import lantevik.streambox.utils.helper.PreferenceHelper;

/**
 * Dialog callbacks for {@link VUIActivity}: loading a section's data or logging out.
 */
public final class VUIActionCallbacks implements VoidCallback2, Logoutable, ActionCallback {

    public final VUIActivity activity;
    /**
     * Type code read by run: 2 and 3 load series, 4 and 5 load movies, and every other value, such
     * as 0, 1, 6 or 7, loads live TV.
     */
    public final int type;

    public VUIActionCallbacks(VUIActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void run() {
        VUIActivity a = this.activity;
        switch (type) {
            case 0:  a.loadLiveTv();  break;
            case 2:  a.loadSeries();  break;
            case 3:  a.loadSeries();  break;
            case 4:  a.loadMovies();  break;
            case 5:  a.loadMovies();  break;
            case 6:  a.loadLiveTv();  break;
            default: a.loadLiveTv();  break;
        }
    }

    @Override
    public void logout() {
        VUIActivity a = this.activity;
        Intent intent = new Intent(a, UsersListActivity.class);
        if (a.settings.isLoggedIn()) {
            new PreferenceHelper(a).clearAll();
            a.settings.clearLoginData();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("from", "");
            Toast.makeText(a, a.getString(R.string.logout_success), Toast.LENGTH_SHORT).show();
        } else {
            intent.putExtra("from", "app");
        }
        a.startActivity(intent);
        a.finish();
    }
}
