/*
 * Starts LauncherActivity after the device boots, when the stored auto_start preference allows it.
 * onReceive first filters the broadcast action, then reads the preference and launches through
 * createLaunchIntent. Plain and locked boot actions count only when the boot-completed permission
 * check reports granted. Quick-boot actions pass without that check. Any failure after the action
 * filter is caught and dropped.
 */
package lantevik.streambox.utils;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.core.content.ContextCompat;

import java.util.Random;

import app.ui.AppUtils;

import lantevik.streambox.activity.LauncherActivity;

import r5.LogoutHelper;

public class BootReceiver extends BroadcastReceiver {

    /**
     * A receiver has no task of its own, so NEW_TASK is required to start an activity from it. On
     * Android 10 and later the task is also cleared. On Android 12 and later the activity
     * additionally opens as a new document.
     */
    public static Intent createLaunchIntent(Context context) {
        Intent launchIntent = new Intent(context, LauncherActivity.class);
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            }
        }
        return launchIntent;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }

        String action = intent.getAction();
        boolean ms = action.equals("android.intent.action.BOOT_COMPLETED");
        boolean fa = action.equals("android.intent.action.QUICKBOOT_POWERON") ||
                action.equals("com.htc.intent.action.QUICKBOOT_POWERON");
        boolean msdirect = false;

        // From Android 7, plain BOOT_COMPLETED and the quick-boot actions pass directly, and
        // LOCKED_BOOT_COMPLETED passes only when the permission check returns 0 (granted). For
        // example, a locked boot with the permission denied leaves all three flags false and
        // returns.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (action.equals("android.intent.action.LOCKED_BOOT_COMPLETED")) {
                try { msdirect = ContextCompat.checkSelfPermission(context, "android.permission.RECEIVE_BOOT_COMPLETED") == 0; }
                catch (Exception exception) { Random random = AppUtils.random; }
            }
            if (!ms && !msdirect && !fa) return;
        } else {
            // Below Android 7, plain BOOT_COMPLETED needs the granted permission, while the
            // quick-boot actions pass either way.
            if (ms) {
                try { msdirect = ContextCompat.checkSelfPermission(context, "android.permission.RECEIVE_BOOT_COMPLETED") == 0; }
                catch (Exception exception) { Random random = AppUtils.random; }
            }
            if (!msdirect && !fa) return;
        }

        try {
            new LogoutHelper(context, 18);
            SharedPreferences sharedPref = context.getSharedPreferences("APPLICATION_ID_sp_lantevik", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();

            // A missing auto_start key counts as enabled, so only an explicitly stored false stops
            // the launch.
            boolean status = sharedPref.getBoolean("auto_start", true);
            if (!status) {
                return;
            }

            // Failures from startActivity are caught, so the broadcast finishes normally when the
            // launch cannot happen.
            try {
                context.startActivity(createLaunchIntent(context));
                Random random = AppUtils.random;
            } catch (SecurityException exception) {
                Random random = AppUtils.random;
            } catch (ActivityNotFoundException exception) {
                Random random = AppUtils.random;
            } catch (Exception exception) {
            }
        } catch (Exception exception) {
        }
    }
}
