/*
 * Serves as the callback object handed to the Halloween screen's dialogs, one class covering
 * several callback interfaces. run turns the stored action code into a refresh of live TV, movies
 * or series on the activity. logout ends the session and moves to the users list.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.widget.Toast;

import com.beeplayer.pro.R;

import app.callbacks.ActionCallback;
import app.callbacks.Logoutable;
import app.callbacks.VoidCallback2;

import lantevik.streambox.activity.UsersListActivity;
import lantevik.streambox.activity.ui.HalloweenActivity;
import lantevik.streambox.utils.helper.PreferenceHelper;

public final class HalloweenNavCallback implements Logoutable, VoidCallback2, ActionCallback {

    private final int action;
    private final HalloweenActivity activity;

    public HalloweenNavCallback(HalloweenActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Codes 1, 2 and 4 refresh live TV, 3 and 5 refresh movies, and every other code refreshes
        // series, such as the 6 from a series long press.
        switch (action) {
            // For Callback function for Live TV
            case 1, 2, 4 -> activity.refreshLiveTv();
            // For Callback function for Movie
            case 3, 5 -> activity.refreshMovies();
            // For Callback function for Series
            default -> activity.refreshSerials();
        }
    }

    @Override
    public void logout() {
        Intent intent = new Intent(activity, UsersListActivity.class);
        // Only a logged-in session is wiped, and the new-task and clear-task flags then drop the
        // whole back stack. The logged-out path keeps the stack and marks the origin as app.
        if (activity.appData.isLoggedIn()) {
            new PreferenceHelper(activity).clearAll();
            activity.appData.clearLoginData();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("from", "");
            Toast.makeText(activity, activity.getString(R.string.logout_success), Toast.LENGTH_SHORT).show();
        } else {
            intent.putExtra("from", "app");
        }
        activity.startActivity(intent);
        activity.finish();
    }
}
