/*
 * Tracks SportsActivity's live TV load and the login result. onStart, in mode 0 only, reveals the
 * live section and starts a ProgressAnimator. onEnd, whatever the mode, records success or failure
 * in the date_tv pref and on success hands the bar to SportsProgressRunnable mode 1. onLogin
 * stores the credentials and the logged-in flag.
 */
package app.ui.callbacks;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;

import com.beeplayer.pro.R;

import dialog.DialogStyler;

import callback.LoadCallback;
import callback.LoginListener;

import items.UserInfo;
import items.ServerInfo;

import lantevik.streambox.activity.ui.SportsActivity;

public final class SportsUiListener implements LoadCallback, LoginListener {

    public final SportsActivity activity;
    public final int mode;

    public SportsUiListener(SportsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        // Only mode 0 has a branch, so any other mode makes onStart do nothing.
        switch (this.mode) {
            case 0: {
                SportsActivity.showProgress(this.activity);
                this.activity.findViewById(R.id.vw_live_tv).setVisibility(View.VISIBLE);
                this.activity.findViewById(R.id.vw_live_epg).setVisibility(View.VISIBLE);
                this.activity.findViewById(R.id.vw_catch_up).setVisibility(View.VISIBLE);
                this.activity.findViewById(R.id.vw_multiple_screen).setVisibility(View.VISIBLE);
                this.activity.liveProgress.setVisibility(View.VISIBLE);
                this.activity.liveCount = 0;
                this.activity.liveProgress.setProgress(0);
                this.activity.liveHandler.postDelayed(new ProgressAnimator(this, 25), 20);
                break;
            }
        }
    }

    @Override
    public final void onLogin(String string, UserInfo loginCredentials, ServerInfo sessionData, String string2) {
        if (this.activity.isFinishing()) {
            return;
        }
        // Only status "1" saves anything; other statuses are ignored and islogged keeps its
        // previous value.
        if (string.equals("1")) {
            this.activity.prefs.saveCredentials(loginCredentials, sessionData);
            // prefs.target must hold a SharedPreferences.Editor or this cast throws; apply writes
            // the flag asynchronously, after saveCredentials has run.
            SharedPreferences.Editor editor = (SharedPreferences.Editor) this.activity.prefs.target;
            editor.putBoolean("islogged", true);
            editor.apply();
        }
    }

    @Override
    public final void onEnd(String string, String string2) {
        if (this.activity.isFinishing()) {
            return;
        }
        SportsActivity.dismissProgress(this.activity);
        // On success the bar jumps to the current liveCount and SportsProgressRunnable mode 1
        // continues from there, hiding the live views when its count hits 99.
        if (string.equals("1")) {
            this.activity.liveProgress.setProgress(this.activity.liveCount);
            this.activity.liveHandler.postDelayed(new SportsProgressRunnable(this.activity, 1), 10);
            this.activity.prefs.saveTimestamp("date_tv");
            this.activity.updateDateStatus(DialogStyler.checkDate(this.activity.prefs, "date_tv"), "date_tv", false);
            Toast.makeText(this.activity, this.activity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
            return;
        }
        this.activity.prefs.clearPref("date_tv");
        this.activity.updateDateStatus(DialogStyler.checkDate(this.activity.prefs, "date_tv"), "date_tv", true);
        this.activity.liveProgress.setVisibility(View.GONE);
        // Status "3" shows the server's message from string2; any other failure shows the generic
        // not-connected toast.
        if (string.equals("3")) {
            Toasty.makeText(this.activity, true, string2, 0);
            return;
        }
        Toast.makeText(this.activity, this.activity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
    }
}
