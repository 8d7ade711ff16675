/*
 * Serves OneUIActivity as a dialog callback and a result listener. run starts one of three data
 * loads chosen by the type code, logout signs the user out, and onResult shows account details.
 * logout clears preferences and login data only when a session exists, then opens
 * UsersListActivity and finishes the activity.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.widget.Toast;

import com.beeplayer.pro.R;

import auth.AccountInfo;
import auth.ResultListener;
import auth.SessionStore;
import app.callbacks.ActionCallback;
import app.callbacks.Logoutable;
import app.callbacks.VoidCallback2;
import lantevik.streambox.activity.UsersListActivity;
import lantevik.streambox.activity.ui.OneUIActivity;
import lantevik.streambox.utils.helper.PreferenceHelper;
import model.QueueNode;

/**
 * Dialog and result callbacks for {@link OneUIActivity}: loading a section's data,
 * logging out and showing the account info.
 */
public final class OneUIActionCallbacks implements
        Logoutable, VoidCallback2, ActionCallback, ResultListener {

    public final OneUIActivity activity;
    /**
     * Type code read by run: 2, 3 and 7 load live TV, 4 and 5 load series, and 6 and any other
     * value load movies.
     */
    public final int type;

    public OneUIActionCallbacks(OneUIActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void run() {
        OneUIActivity a = this.activity;
        switch (type) {
            case 2:  a.loadLiveTv();  break;
            case 3:  a.loadLiveTv();  break;
            case 4:  a.loadSeries();  break;
            case 5:  a.loadSeries();  break;
            case 6:  a.loadMovies();  break;
            case 7:  a.loadLiveTv();  break;
            default: a.loadMovies();  break;
        }
    }

    @Override
    public void logout() {
        OneUIActivity a = this.activity;
        Intent intent = new Intent(a, UsersListActivity.class);
        if (a.settings.isLoggedIn()) {
            new PreferenceHelper(a).clearAll();
            a.settings.clearLoginData();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("from", "");
            Toast.makeText(a, a.getString(R.string.logout_success), Toast.LENGTH_SHORT).show();
        } else {
            intent.putExtra("from", "app");
        }
        a.startActivity(intent);
        a.finish();
    }

    @Override
    public void onResult(QueueNode node) {
        OneUIActivity a = this.activity;
        // A finishing activity gets no update, so a result that arrives after the screen starts
        // closing is dropped.
        if (a.isFinishing()) {
            return;
        }
        AccountInfo info = (AccountInfo) node.value;
        // A node with a null value falls back to the deviceInfo of the SessionStore instance, so
        // showAccountInfo is still called.
        if (info == null) {
            info = SessionStore.getInstance(a).deviceInfo;
        }
        a.showAccountInfo(info);
    }
}
