/*
 * Reacts to a Ramadan home screen's live TV load and login results. onStart for type 0 shows the
 * live TV tiles and starts the progress animation. onEnd stops loading, then either records the
 * load date or clears it and reports the error. onLogin stores credentials on success; onLogin and
 * onEnd do nothing while the activity is finishing.
 */
package app.ui.callbacks;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import items.UserInfo;
import items.ServerInfo;
import androidx.nemosofts.material.Toasty;

import com.beeplayer.pro.R;

import lantevik.streambox.activity.ui.RamadanActivity;
import dialog.DialogStyler;
import callback.LoadCallback;
import callback.LoginListener;

public final class RamadanCallback implements LoadCallback, LoginListener {
    public final int type;
    public final RamadanActivity activity;

    public RamadanCallback(RamadanActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onLogin(String status, UserInfo creds, ServerInfo session, String msg) {
        if (activity.isFinishing()) return;

        if (status.equals("1")) {
            activity.sharedPref.saveCredentials(creds, session);
            // target is cast to SharedPreferences.Editor to set islogged, and apply() writes it
            // without blocking.
            SharedPreferences.Editor editor = (SharedPreferences.Editor) activity.sharedPref.target;
            editor.putBoolean("islogged", true);
            editor.apply();
        }
    }

    @Override
    public void onEnd(String status, String msg) {
        if (activity.isFinishing()) return;
        // Loading is stopped before either branch, so the screen leaves its loading state on
        // success and failure alike.
        RamadanActivity.stopLiveTvLoading(activity);

        if (status.equals("1")) {
            activity.progressBarLive.setProgress(activity.progressStatusLive);
            activity.handlerLive.postDelayed(new RamadanProgressRunnable(activity, 1), 10L);
            activity.sharedPref.saveTimestamp("date_tv");
            activity.updateLoadStatus(DialogStyler.checkDate(activity.sharedPref, "date_tv"), "date_tv", false);
            Toast.makeText(activity, activity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
        } else {
            // Clearing date_tv marks live TV as not loaded, and the true argument passes the
            // failure to updateLoadStatus.
            activity.sharedPref.clearPref("date_tv");
            activity.updateLoadStatus(DialogStyler.checkDate(activity.sharedPref, "date_tv"), "date_tv", true);
            activity.progressBarLive.setVisibility(View.GONE);
            // Status "3" shows the msg passed in; any other failure shows a fixed not-connected
            // text.
            if (status.equals("3")) {
                Toasty.makeText(activity, true, msg, 0);
            } else {
                Toast.makeText(activity, activity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public final void onStart() {
        // Only type 0 has start work; any other type makes onStart a no-op.
        switch (type) {
            case 0:
                RamadanActivity.startLiveTvLoading(activity);
                activity.findViewById(R.id.vw_live_tv).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.vw_live_epg).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.vw_catch_up).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.vw_multiple_screen).setVisibility(View.VISIBLE);
                activity.progressBarLive.setVisibility(View.VISIBLE);
                // Zeroing the counter restarts the ProgressAnimator chain, which would otherwise
                // stop at once if an earlier load left it at 50; type 22 expects this callback as
                // its target.
                activity.progressStatusLive = 0;
                activity.progressBarLive.setProgress(0);
                activity.handlerLive.postDelayed(new ProgressAnimator(this, 22), 20L);
                break;
            default:
                break;
        }
    }
}
