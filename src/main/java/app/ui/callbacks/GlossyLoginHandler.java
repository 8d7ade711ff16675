/*
 * Mode 1 is the movie-download callback. onStart shows the dialog and a movie progress bar reset
 * to zero. onEnd(result, message) closes the dialog and either records the download time or clears
 * it. Mode 0 uses only the four-argument onEnd, which stores the account from a login answer.
 */
package app.ui.callbacks;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;

import com.beeplayer.pro.R;

import callback.LoadCallback;

import items.ServerInfo;
import items.UserInfo;

import lantevik.streambox.activity.ui.GlossyActivity;

import listeners.LoginListener;

/**
 * Mode 0: refreshes the stored account of the Glossy home from the panel's login answer.
 * Mode 1: follows the download of the movie list, as GlossyResultHandler does for live TV and
 * series.
 */
public final class GlossyLoginHandler implements LoginListener, LoadCallback {

    public final GlossyActivity activity;
    public final int mode;

    public GlossyLoginHandler(GlossyActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onStart() {
        // Mode 0 has no download to follow, so it shows nothing here.
        if (mode != 1) {
            return;
        }
        GlossyActivity a = activity;
        GlossyActivity.showDialog(a);
        a.findViewById(R.id.vw_movie).setVisibility(View.VISIBLE);
        a.pbMovie.setVisibility(View.VISIBLE);
        // The counter and the bar both restart from zero for this download.
        a.movieProgress = 0;
        a.pbMovie.setProgress(0);
    }

    @Override
    public void onEnd(String success, UserInfo userInfo, ServerInfo serverInfo, String allowedFormat) {
        // Only a "1" answer on a screen still open saves the account and sets "islogged"; any
        // other answer leaves the stored data as it was.
        if (!activity.isFinishing() && "1".equals(success)) {
            activity.prefManager.saveCredentials(userInfo, serverInfo);
            ((SharedPreferences.Editor) activity.prefManager.target).putBoolean("islogged", true).apply();
        }
    }

    @Override
    public void onEnd(String result, String message) {
        GlossyActivity a = activity;
        if (a.isFinishing()) {
            return;
        }
        GlossyActivity.hideDialog(a);
        // On success, date_movies gets a timestamp, and the movies tile then opens the list
        // instead of downloading.
        if ("1".equals(result)) {
            a.movieHandler.postDelayed(new GlossyProgressTask(a, 0), 10);
            a.prefManager.saveTimestamp("date_movies");
            a.updateDateLabel(Boolean.FALSE, "date_movies", Boolean.FALSE);
            Toast.makeText(a, a.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
        } else {
            // A failed download clears date_movies, so the next tap downloads movies again instead
            // of opening an empty list.
            a.prefManager.clearPref("date_movies");
            a.updateDateLabel(Boolean.TRUE, "date_movies", Boolean.TRUE);
            a.pbMovie.setVisibility(View.GONE);
            // Result "3" shows the message it came with; any other failure shows the generic
            // not-connected text.
            if ("3".equals(result)) {
                Toasty.makeText(a, true, message, 0);
            } else {
                Toast.makeText(a, a.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
