/*
 * Serves as the follow-up for the Ramadan screen's reload and logout dialogs. run maps the stored
 * action code onto one of the activity's load checks. logout clears the saved session, opens the
 * users list and finishes the current activity.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.widget.Toast;

import com.beeplayer.pro.R;

import app.callbacks.ActionCallback;
import app.callbacks.Logoutable;
import app.callbacks.VoidCallback2;

import lantevik.streambox.activity.UsersListActivity;
import lantevik.streambox.activity.ui.RamadanActivity;
import lantevik.streambox.utils.helper.PreferenceHelper;

public final class RamadanNavCallback implements Logoutable, VoidCallback2, ActionCallback {

    private final int action;
    private final RamadanActivity activity;

    public RamadanNavCallback(RamadanActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Placing default first changes nothing in an arrow switch. Codes 4 and 5 reach
        // checkMovie, 3 and 6 reach checkSerials, and every other code, such as 0, 2 or 7, reaches
        // checkLiveTV.
        switch (action) {
            default ->
                    // For Callback function for Live TV
                    activity.checkLiveTV();
            case 5, 4 ->
                    // For Callback function for Movie
                    activity.checkMovie();
            case 3, 6 ->
                    // For Callback function for Series
                    activity.checkSerials();
        }
    }

    @Override
    public void logout() {
        Intent intent = new Intent(activity, UsersListActivity.class);
        if (activity.appData.isLoggedIn()) {
            new PreferenceHelper(activity).clearAll();
            activity.appData.clearLoginData();
            // Clearing the task after a real logout leaves the users list as the only screen. When
            // no one is logged in, the stack stays and from is set to app.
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
