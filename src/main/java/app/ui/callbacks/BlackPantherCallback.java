/*
 * Runs the follow-up actions of a BlackPanther home screen. run() starts a live TV, series or
 * movie fetch chosen by a fixed type number. logout() wipes stored login data when a user is
 * logged in, then opens the users list and closes the screen.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.widget.Toast;

import app.callbacks.ActionCallback;
import app.callbacks.Logoutable;
import app.callbacks.VoidCallback2;

import com.beeplayer.pro.R;

import lantevik.streambox.activity.UsersListActivity;
import lantevik.streambox.activity.ui.BlackPantherActivity;
import lantevik.streambox.utils.helper.PreferenceHelper;

public final class BlackPantherCallback implements Logoutable, VoidCallback2, ActionCallback {
    public final int type;
    public final BlackPantherActivity activity;

    public BlackPantherCallback(BlackPantherActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Types 1, 2 and 5 fetch live TV, 3 and 6 fetch series, and 4 and all other values fetch
        // movies; the long-click listener's 7 lands on the default.
        switch (type) {
            case 1: activity.fetchLiveTv(); break;
            case 2: activity.fetchLiveTv(); break;
            case 3: activity.fetchSeries(); break;
            case 4: activity.fetchMovies(); break;
            case 5: activity.fetchLiveTv(); break;
            case 6: activity.fetchSeries(); break;
            default: activity.fetchMovies(); break;
        }
    }

    @Override
    public void logout() {
        Intent intent = new Intent(activity, UsersListActivity.class);
        if (activity.sharedPref.isLoggedIn()) {
            new PreferenceHelper(activity).clearData();
            activity.sharedPref.clearLoginData();
            // Clearing the task means back cannot return to the logged-out screens.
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
