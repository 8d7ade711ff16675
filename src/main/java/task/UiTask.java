package task;

import android.app.Activity;

import app.callbacks.StringCallback;
import app.settings.SessionPrefs;
import app.ui.SearchWatcher;
import auth.UpdateInfo;
import auth.UpdateManager;

/**
 * Work posted to the main thread; kind selects what target and argument are.
 * Kind 9: target is the SearchWatcher of a PIN field and argument the six digits typed; they go to
 * the handler held in the field's SessionPrefs target. Kind 17: target is an Activity and argument
 * the UpdateInfo of an update check; a forced update shows the update dialog.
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
                SessionPrefs field = (SessionPrefs) ((SearchWatcher) target).target;
                // The handler may have been cleared while the task waited.
                if (field.target != null) {
                    ((StringCallback) field.target).onValue((String) argument);
                }
                return;
            }
            default:
                UpdateManager.showUpdateIfNeeded((Activity) target, (UpdateInfo) argument, null);
        }
    }
}
