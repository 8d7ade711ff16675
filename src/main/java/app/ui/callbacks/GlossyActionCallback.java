package app.ui.callbacks;

import android.content.Intent;
import android.widget.Toast;

import com.beeplayer.pro.R;

import app.callbacks.ActionCallback;
import app.callbacks.Logoutable;
import app.callbacks.VoidCallback2;

import lantevik.streambox.activity.UsersListActivity;
import lantevik.streambox.activity.ui.GlossyActivity;
import lantevik.streambox.utils.helper.PreferenceHelper;

/**
 * Confirmed dialog actions of the Glossy home screen: run loads a section (kind 0 live TV,
 * 1 movies, 2 series), logout ends the session.
 */
public final class GlossyActionCallback implements ActionCallback, VoidCallback2, Logoutable {

    public final GlossyActivity activity;
    public final int kind;

    public GlossyActionCallback(GlossyActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Any kind other than 1 or 2, including 0, loads live TV.
        switch (kind) {
            case 1 -> activity.loadMovies();
            case 2 -> activity.loadSeries();
            default -> activity.loadLiveTv();
        }
    }

    /**
     * Signed in, the stored lists and the login are dropped and the users list starts a new task;
     * otherwise the users list opens on top as from inside the app.
     */
    @Override
    public void logout() {
        GlossyActivity a = activity;
        Intent intent = new Intent(a, UsersListActivity.class);
        // Only a signed-in session clears the stored lists and the login.
        if (a.prefManager.isLoggedIn()) {
            new PreferenceHelper(a).clearAll();
            a.prefManager.clearLoginData();
            // NEW_TASK with CLEAR_TASK drops the whole back stack, so back cannot return to the
            // signed-out home.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("from", "");
            Toast.makeText(a, a.getString(R.string.logout_success), Toast.LENGTH_SHORT).show();
        } else {
            // Without the clear flags the current stack stays and the users list opens on top.
            intent.putExtra("from", "app");
        }
        a.startActivity(intent);
        // The home finishes in both cases.
        a.finish();
    }
}
