/*
 * Handles login results and movie loading for VUIActivity. onLogin saves the credentials and sets
 * the "islogged" flag when the result is "1". For any mode except 0, onStart shows the dialog and
 * movie views, zeroes the movie counter and bar, and starts a ProgressAnimator. onEnd ignores
 * mode. On success it posts VUIProgressTask code 0 to step the movie bar and stamps "date_movies";
 * on failure it clears the key and hides the bar.
 */
package app.ui.callbacks;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;

import com.beeplayer.pro.R;

import callback.LoadCallback;
import callback.LoginListener;
import dialog.DialogStyler;
import items.UserInfo;
import items.ServerInfo;
import lantevik.streambox.activity.ui.VUIActivity;

public final class VUILoginCallback implements LoginListener, LoadCallback {

    public final VUIActivity activity;
    public final int mode;

    public VUILoginCallback(VUIActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onLogin(String result, UserInfo credentials, ServerInfo sessionData, String msg) {
        // The flag is written only after saveCredentials runs, and only while the activity is not
        // finishing.
        if (!activity.isFinishing() && result.equals("1")) {
            // The next step casts settings.target to SharedPreferences.Editor, so target must be
            // an Editor. apply() writes without blocking.
            activity.settings.saveCredentials(credentials,sessionData);
            ((SharedPreferences.Editor) activity.settings.target).putBoolean("islogged", true).apply();
        }
    }

    @Override
    public final void onStart() {
        // Here mode 0 does nothing and every other value starts the movie loading UI.
        switch (mode) {
            case 0:
                break;
            default:
                VUIActivity.showProgressDialog(activity);
                activity.findViewById(R.id.vw_movie).setVisibility(View.VISIBLE);
                activity.pbMovie.setVisibility(View.VISIBLE);
                activity.progressMovie = 0;
                activity.pbMovie.setProgress(0);
                activity.handlerMovie.postDelayed(new ProgressAnimator(this, 29), 20);
                break;
        }
    }

    @Override
    public final void onEnd(String result, String msg) {
        if (activity.isFinishing()) return;
        VUIActivity.hideProgressDialog(activity);
        if (result.equals("1")) {
            // Code 0 steps progressMovie from its current value to 100 and hides the movie views
            // at 99.
            activity.handlerMovie.postDelayed(new VUIProgressTask(activity,0), 10);
            activity.settings.saveTimestamp("date_movies");
            activity.updateDateStatus(DialogStyler.checkDate(activity.settings, "date_movies"), "date_movies", false);
            Toast.makeText(activity, activity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
        } else {
            // The key is removed before checkDate, and true is passed on this failure path.
            activity.settings.clearPref("date_movies");
            activity.updateDateStatus(DialogStyler.checkDate(activity.settings, "date_movies"), "date_movies", true);
            activity.pbMovie.setVisibility(View.GONE);
            if (result.equals("3")) {
                Toasty.makeText(activity, true, msg, Toast.LENGTH_SHORT);
            } else {
                Toast.makeText(activity, activity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
