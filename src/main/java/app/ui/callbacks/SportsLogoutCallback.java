/*
 * Serves two dialogs on the Sports home. For the reload dialog, run starts a section download on
 * SportsActivity. For the sign-out dialog, logout leaves for the user list and closes this screen.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.widget.Toast;

import com.beeplayer.pro.R;

import app.callbacks.ActionCallback;
import app.callbacks.Logoutable;
import app.callbacks.VoidCallback2;

import lantevik.streambox.activity.UsersListActivity;
import lantevik.streambox.activity.ui.SportsActivity;
import lantevik.streambox.utils.helper.PreferenceHelper;

/**
 * Confirmed dialog actions of the Sports home screen. run loads a section: types 0, 2 and 6 live
 * TV, 4 and 5 movies, 3 and 7 series; logout ends the session.
 */
public final class SportsLogoutCallback implements ActionCallback, VoidCallback2, Logoutable {

    public final SportsActivity activity;
    public final int type;

    public SportsLogoutCallback(SportsActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void run() {
        switch (type) {
            case 4, 5 -> activity.fetchMovies();
            case 3, 7 -> activity.fetchSeries();
            // Types 0, 2, 6 and any other unlisted value load live TV.
            default -> activity.fetchLiveTv();
        }
    }

    @Override
    public void logout() {
        SportsActivity a = activity;
        Intent intent = new Intent(a, UsersListActivity.class);
        // A logged-in user has helper and login data cleared and the task restarted; otherwise
        // nothing is cleared and "from" marks the app as the source.
        if (a.prefs.isLoggedIn()) {
            new PreferenceHelper(a).clearAll();
            a.prefs.clearLoginData();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("from", "");
            Toast.makeText(a, a.getString(R.string.logout_success), Toast.LENGTH_SHORT).show();
        } else {
            intent.putExtra("from", "app");
        }
        a.startActivity(intent);
        // finish matters mostly in the second branch, where no task clearing removes this screen.
        a.finish();
    }
}
