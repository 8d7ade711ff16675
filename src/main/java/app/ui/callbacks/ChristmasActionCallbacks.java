/*
 * Runs one of three loading methods on a ChristmasActivity, or logs its user out, depending on the
 * int passed in and on which interface method the caller invokes. run maps the type code to a
 * load. logout clears stored login data when a session exists, then switches to UsersListActivity
 * and finishes the activity.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.widget.Toast;

import com.beeplayer.pro.R;

import app.callbacks.ActionCallback;
import app.callbacks.Logoutable;
import app.callbacks.VoidCallback2;
import lantevik.streambox.activity.UsersListActivity;
import lantevik.streambox.activity.ui.ChristmasActivity;
import lantevik.streambox.utils.helper.PreferenceHelper;

/**
 * Dialog callbacks for {@link ChristmasActivity}: loading a section's data or logging out.
 */
public final class ChristmasActionCallbacks implements Logoutable, VoidCallback2, ActionCallback {

    public final ChristmasActivity activity;
    /**
     * Type code read by run: 2 and 3 load series, 4 and 5 load movies, and every other value,
     * including 1 and 6, loads live TV.
     */
    public final int type;

    public ChristmasActionCallbacks(ChristmasActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void run() {
        ChristmasActivity a = this.activity;
        switch (type) {
            case 1:  a.loadLiveTv();  break;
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
        ChristmasActivity a = this.activity;
        Intent intent = new Intent(a, UsersListActivity.class);
        // Only a logged-in session clears preferences and login data and starts UsersListActivity
        // in a new, cleared task with a toast; otherwise the user list opens with from set to app.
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
