/*
 * Ends a user session and reacts to update checks for a given activity. logout sends the user to
 * UsersListActivity and always finishes the current activity, while update results are handed to a
 * UiTask run on the UI thread.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.beeplayer.pro.R;

import app.settings.SessionPrefs;
import auth.UpdateCallback;
import auth.UpdateInfo;
import lantevik.streambox.activity.UsersListActivity;
import lantevik.streambox.utils.helper.PreferenceHelper;
import task.UiTask;

public final class SessionController implements Logoutable, UpdateCallback {

    public final Activity activity;

    public SessionController(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdateChecked(UpdateInfo info) {
        activity.runOnUiThread(new UiTask(17, activity, info));
    }

    @Override
    public void logout() {
        Intent intent = new Intent(activity, UsersListActivity.class);
        SessionPrefs prefs = new SessionPrefs(activity, 2);

        // When logged in, preferences and login data are cleared first and the user list opens in
        // a fresh task with an empty from extra; otherwise it opens on top with from set to app.
        if (prefs.isLoggedIn()) {
            new PreferenceHelper(activity).clear();
            prefs.clearLoginData();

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
