package actions;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;

import com.beeplayer.pro.R;

import app.ui.callbacks.HalloweenProgressRunnable;
import app.ui.callbacks.ProgressAnimator;
import callback.LoadCallback;
import dialog.DialogStyler;
import items.ServerInfo;
import items.UserInfo;
import lantevik.streambox.activity.ui.HalloweenActivity;
import listeners.LoginListener;

/**
 * Two jobs of the Halloween home screen. Kind 0 is the account check on opening: an accepted
 * login ("1") stores the account and marks the user logged in, silently. Kind 1 is the movie data
 * download, shown like the other sections: the bar creeps up while it runs, a success finishes it
 * and stores the movie date, a failure clears the date and shows the error.
 */
public final class DataCallback implements LoginListener, LoadCallback {

    public final HalloweenActivity activity;
    public final int kind;

    public DataCallback(HalloweenActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onStart() {
        // The silent account check shows no dialog or bar.
        if (kind == 0) {
            return;
        }
        HalloweenActivity.showProgressDialog(activity);
        activity.findViewById(R.id.vw_movie).setVisibility(View.VISIBLE);
        activity.pbMovie.setVisibility(View.VISIBLE);
        // Resets the counter and the bar so a repeated download starts again from zero.
        activity.moviesProgress = 0;
        activity.pbMovie.setProgress(0);
        // ProgressAnimator kind 11 drives the movie bar, first step after 20 ms.
        activity.movieHandler.postDelayed(new ProgressAnimator(this, 11), 20);
    }

    @Override
    public void onEnd(String success, UserInfo userInfo, ServerInfo serverInfo, String allowedFormat) {
        // The credentials are not stored once the screen is closing. success must not be null.
        if (!activity.isFinishing() && success.equals("1")) {
            activity.appData.saveCredentials(userInfo, serverInfo);
            ((SharedPreferences.Editor) activity.appData.target).putBoolean("islogged", true).apply();
        }
    }

    @Override
    public final void onEnd(String result, String msg) {
        // A result that arrives after the screen started closing is dropped without touching its
        // views.
        if (activity.isFinishing()) {
            return;
        }
        HalloweenActivity.dismissProgressDialog(activity);
        if (result.equals("1")) {
            activity.movieHandler.postDelayed(new HalloweenProgressRunnable(activity, 0), 10);
            activity.appData.saveTimestamp("date_movies");
            activity.updateStatus(DialogStyler.checkDate(activity.appData, "date_movies"), "date_movies", false);
            Toast.makeText(activity, activity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
        } else {
            // The date is cleared before updateStatus reads it back, so the section shows as not
            // loaded.
            activity.appData.clearPref("date_movies");
            activity.updateStatus(DialogStyler.checkDate(activity.appData, "date_movies"), "date_movies", true);
            activity.pbMovie.setVisibility(View.GONE);
            // Result "3" carries the server's own message; any other failure shows the generic
            // not-connected error.
            if (result.equals("3")) {
                Toasty.makeText(activity, true, msg, Toast.LENGTH_SHORT);
            } else {
                Toast.makeText(activity, activity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
