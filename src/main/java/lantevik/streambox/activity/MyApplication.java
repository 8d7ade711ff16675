package lantevik.streambox.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.nemosofts.theme.ThemeEngine;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import app.handlers.AppInitRunnable;
import app.handlers.CallbackDispatcher;
import auth.SessionStore2;

/**
 * The application: puts the stored dark mode in force, prepares the database and the SDKs off the
 * main thread, keeps track of the activity in the foreground and listens to the account channel
 * (CallbackDispatcher mode 0) for a blocked or expired account.
 */
public class MyApplication extends Application {

    /** Set once the database has been opened (and created or upgraded) successfully. */
    public final AtomicBoolean initDone = new AtomicBoolean(false);
    /** Cleared when the database could not be opened. */
    public final AtomicBoolean databaseOk = new AtomicBoolean(true);

    /**
     * A single thread runs the two init tasks in the order they are submitted, so task 0 always
     * finishes before task 1 starts.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final CallbackDispatcher accountListener = new CallbackDispatcher(this, 0);
    /**
     * Held weakly so a finished activity is not kept alive by the application; it is null until
     * the first activity resumes.
     */
    private WeakReference<Activity> foregroundActivity = new WeakReference<>(null);

    @Override
    public void onCreate() {
        super.onCreate();
        // Applied before any activity is created, so the first screen already comes up in the
        // stored mode.
        new ThemeEngine(this).applyThemeMode();
        registerActivityLifecycleCallbacks(new ForegroundTracker());
        executor.execute(new AppInitRunnable(this, 0));
        executor.execute(new AppInitRunnable(this, 1));

        SessionStore2 accountChannel = SessionStore2.getInstance(this);
        // The listener is added before start() so it is already in place when the channel begins
        // reporting.
        accountChannel.addListener(accountListener);
        accountChannel.start();
    }

    /** The resumed activity, or null while none is in the foreground. */
    public Activity getForegroundActivity() {
        return foregroundActivity.get();
    }

    /**
     * The server reports the account as blocked (status "BLOCKED") or expired: the expired screen
     * replaces the whole task, with the server's message when there is one.
     */
    public void handleBlockedStatus(String status, String message) {
        Intent intent = new Intent(this, ExpiredActivity.class);
        // NEW_TASK is needed because this starts from the application context, not an activity.
        // CLEAR_TASK drops the back stack, so back cannot return to the content.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("gg_status", status);
        // A null or empty message leaves the "gg_message" extra out altogether.
        if (message != null && !message.isEmpty()) {
            intent.putExtra("gg_message", message);
        }
        startActivity(intent);
    }

    /** The account session ended: the app starts again from the launcher screen. */
    public void restartAfterExpiry() {
        Intent intent = new Intent(this, LauncherActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    private final class ForegroundTracker implements ActivityLifecycleCallbacks {

        @Override
        public void onActivityResumed(Activity activity) {
            foregroundActivity = new WeakReference<>(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            // Clears only when the pausing activity is the stored one, so a late pause cannot wipe
            // out an activity that has already resumed.
            if (foregroundActivity.get() == activity) {
                foregroundActivity = new WeakReference<>(null);
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
