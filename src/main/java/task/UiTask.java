package task;

import android.app.Activity;
import android.widget.Toast;

import com.beeplayer.pro.R;

import app.callbacks.StringCallback;
import app.settings.SessionPrefs;
import app.ui.SearchWatcher;
import auth.UpdateInfo;
import auth.UpdateManager;

/**
 * Work posted to the main thread; kind selects what target and argument are.
 * Kind 9: target is the SearchWatcher of a PIN field and argument the six digits typed; they go to
 * the handler held in the field's SessionPrefs target. Kind 17: target is an Activity and argument
 * the UpdateInfo of an update check, null with no answer: no answer shows the error, an update
 * the update dialog, as the launcher's check offers it.
 */
public final class UiTask implements Runnable {

    public final int kind;
    public final Object target;
    public final Object argument;

    public UiTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        switch (kind) {
            case 9: {
                // Both casts rely on the kind 9 contract; any other target throws
                // ClassCastException.
                SessionPrefs field = (SessionPrefs) ((SearchWatcher) target).target;
                // The handler may have been cleared while the task waited.
                if (field.target != null) {
                    ((StringCallback) field.target).onValue((String) argument);
                }
                return;
            }
            // Every kind other than 9 is handled as the update check.
            default:
                UpdateInfo update = (UpdateInfo) argument;
                // Only versionCode above 13 is offered. A disabled update, a lower version or an
                // empty APK URL shows nothing.
                if (update == null) {
                    Toast.makeText((Activity) target, R.string.err_server_not_connected, Toast.LENGTH_SHORT).show();
                } else if (update.statusEnabled && update.versionCode > 13 && !update.apkUrl.isEmpty()) {
                    UpdateManager.showUpdateDialog((Activity) target, update, null);
                }
        }
    }
}
