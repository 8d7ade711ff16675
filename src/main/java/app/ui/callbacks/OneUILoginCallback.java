/*
 * Handles login results and movie loading for OneUIActivity. onLogin stores the credentials and a
 * logged-in flag only when the result is "1". In mode 0, onStart shows the dialog, the movie views
 * and the movie loader, then starts a ProgressAnimator. onEnd ignores mode and always hides the
 * dialog. On success it hands the movie bar to OneUIProgressTask and stamps "date_movies"; on
 * failure it clears that key and stops the loader.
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
import lantevik.streambox.activity.ui.OneUIActivity;

public final class OneUILoginCallback implements LoadCallback, LoginListener {

    public final OneUIActivity activity;
    public final int mode;

    public OneUILoginCallback(OneUIActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onLogin(String result,UserInfo credentials, ServerInfo sessionData, String msg) {
        // isFinishing is checked first, and result must be non-null because equals is called on
        // it.
        if (!activity.isFinishing() && result.equals("1")) {
            // After the credentials are saved, the flag is written by casting settings.target to
            // SharedPreferences.Editor, so target must be an Editor. apply() commits in memory and
            // writes to disk without blocking.
            activity.settings.saveCredentials(credentials,sessionData);
            ((SharedPreferences.Editor) activity.settings.target).putBoolean("islogged", true).apply();
        }
    }

    @Override
    public final void onStart() {
        // Mode 0 starts movie loading; every other mode falls into case 1, which does nothing.
        switch (mode) {
            default:
            case 1:
                break;
            case 0:
                OneUIActivity.showProgressDialog(activity);
                activity.findViewById(R.id.vw_movie).setVisibility(View.VISIBLE);
                activity.pbMovie.setVisibility(View.VISIBLE);
                activity.progressMovie = 0;
                activity.pbMovie.setProgress(0);
                OneUIActivity.startLoader(activity.movieLoader);
                activity.handlerMovie.postDelayed(new ProgressAnimator(this, 16), 20);
                break;
        }
    }

    @Override
    public final void onEnd(String result, String msg) {
        // onEnd does not check mode, so it also runs its movie handling for callbacks created with
        // a non-zero mode.
        if (activity.isFinishing()) return;
        activity.hideProgressDialog();
        if (result.equals("1")) {
            // Task code 1 steps progressMovie and stops the movie loader when the counter reaches
            // 99.
            activity.handlerMovie.postDelayed(new OneUIProgressTask(activity,1), 10);
            activity.settings.saveTimestamp("date_movies");
            activity.updateDateStatus(DialogStyler.checkDate(activity.settings, "date_movies"), "date_movies", false);
            Toast.makeText(activity, activity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
        } else {
            activity.settings.clearPref("date_movies");
            activity.updateDateStatus(DialogStyler.checkDate(activity.settings, "date_movies"), "date_movies", true);
            activity.pbMovie.setVisibility(View.GONE);
            // Stopping the loader here covers failures; on success, OneUIProgressTask stops it
            // instead.
            OneUIActivity.stopLoader(activity.movieLoader);
            if (result.equals("3")) {
                Toasty.makeText(activity, true, msg, Toast.LENGTH_SHORT);
            } else {
                Toast.makeText(activity, activity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
