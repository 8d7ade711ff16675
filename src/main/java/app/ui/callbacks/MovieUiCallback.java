/*
 * Runs the follow-up actions of the MovieUi home screen. run() starts a live TV, movie or series
 * fetch picked by type. logout() clears any stored login, opens the users list and finishes the
 * screen.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.widget.Toast;

import app.callbacks.ActionCallback;
import app.callbacks.Logoutable;
import app.callbacks.VoidCallback2;

import com.beeplayer.pro.R;

import lantevik.streambox.activity.UsersListActivity;
import lantevik.streambox.activity.ui.MovieUiActivity;
import lantevik.streambox.utils.helper.PreferenceHelper;

public final class MovieUiCallback implements VoidCallback2, Logoutable, ActionCallback {
    public final int type;
    public final MovieUiActivity activity;

    public MovieUiCallback(MovieUiActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Types 2 and 3 fetch movies and series; 0 and every other value fetch live TV, including
        // the 1 that the click listener passes with its logout dialog.
        switch (type) {
            case 0: activity.fetchLiveTv(); break;
            case 2: activity.fetchMovies(); break;
            case 3: activity.fetchSeries(); break;
            default: activity.fetchLiveTv(); break;
        }
    }

    @Override
    public void logout() {
        Intent intent = new Intent(activity, UsersListActivity.class);
        if (activity.sharedPref.isLoggedIn()) {
            new PreferenceHelper(activity).clearData();
            activity.sharedPref.clearLoginData();
            // The cleared task keeps back from reaching screens of the old session.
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
