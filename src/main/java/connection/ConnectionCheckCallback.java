package connection;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.annotation.NonNull;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import app.callbacks.IndexCallback;
import app.callbacks.Logoutable;
import app.callbacks.SessionController;
import app.compat.DispatchRunnable;
import auth.AccountInfo;
import auth.ResultListener;
import com.beeplayer.pro.R;
import lantevik.streambox.activity.LauncherActivity;
import lantevik.streambox.activity.SettingAutomationActivity;
import lantevik.streambox.utils.helper.MainHelper;
import model.QueueNode;
import strings.StringUtils;

/**
 * A callback bound to one screen; kind tells which screen and what it reacts to. Lists and dialogs
 * that only need the screen back read {@link #activity} (EPG channel list, clear-data list,
 * library list, voucher dialog, category filter, gallery).
 * Kind 6: activity is the MainHelper showing a rewarded ad; earning the reward marks the ad as
 * done, so the placeholder comes back when the ad closes.
 * Kind 27: activity is the SettingAutomationActivity; the hours picked in the radio dialog become
 * its interval and label (saved with its save button).
 * Kind 21: activity is the LauncherActivity; the device login answer opens the app for a logged-in,
 * trial or premium account, or for a paid or trial account state; any other account state opens
 * the expired screen with the account's code, and a failed request shows the error dialog.
 * Kind 15: activity is the DetailsMovieActivity; the storage permission answer is shown as a toast
 * (the download is tapped again once it is granted).
 * Kind 25: activity is the PlaylistActivity; the confirmed logout ends the session there.
 */
public final class ConnectionCheckCallback implements IndexCallback, OnUserEarnedRewardListener, ResultListener,
        ActivityResultCallback, Logoutable {

    public final int kind;
    /** The screen this callback serves (for kind 6, the MainHelper). */
    public final Object activity;

    /**
     * Each method casts activity to the type its kind expects, so a mismatched pair throws
     * ClassCastException.
     */
    public ConnectionCheckCallback(Object activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void select(int index) {
        if (kind == 27) {
            SettingAutomationActivity screen = (SettingAutomationActivity) activity;
            screen.addDataHours = index;
            TextView label = screen.tv_auto_update;
            // The label is rebuilt from the picked index; nothing is stored until the screen
            // saves.
            label.setText(StringUtils.buildHoursText(index, " Hours", new StringBuilder()));
        }
    }

    @Override
    public void onActivityResult(Object result) {
        if (kind == 15) {
            // Only kind 15 reacts; any other kind ignores the answer.
            Activity screen = (Activity) activity;
            // A null answer counts as denied.
            Toast.makeText(screen, Boolean.TRUE.equals(result) ? "Permission granted"
                    : screen.getString(R.string.err_cannot_use_features), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void logout() {
        if (kind == 25) {
            new SessionController((Activity) activity).logout();
        }
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        // This only flags the reward; restoring the placeholder happens when the ad closes.
        if (kind == 6) {
            ((MainHelper) activity).isAdEnabled = true;
        }
    }

    @Override
    public void onResult(@NonNull QueueNode result) {
        if (kind != 21) {
            return;
        }
        LauncherActivity launcher = (LauncherActivity) activity;
        // The answer can arrive after the launcher started closing; stopping here avoids opening
        // screens or dialogs from a finishing activity.
        if (launcher.isFinishing()) {
            return;
        }
        launcher.progressBar.setVisibility(View.GONE);
        // Only case 4 reads info, and there it must not be null.
        AccountInfo info = (AccountInfo) result.value;
        // Normalised so openExpired and the error dialog never receive a null message.
        String message = result.message != null ? result.message : "";
        switch (result.status) {
            // Statuses 1 to 3 open the app without checking the account.
            case 1, 2, 3 -> launcher.finishWithLogin();
            case 4 -> {
                // Same rule as the offline path of checkForInternet: paid, or free_trial 1.
                if (info.payed || info.freeTrial == 1) {
                    launcher.finishWithLogin();
                } else {
                    // Falls back to "EXPIRED" when the account has no code.
                    launcher.openExpired(TextUtils.isEmpty(info.code) ? "EXPIRED" : info.code, message);
                }
            }
            case 6 -> launcher.openExpired("EXPIRED", message);
            // Any other status, including a failed request, lands here; an empty message becomes
            // the generic try-again text.
            default -> new DispatchRunnable(launcher, launcher.getString(R.string.err_server_not_connected),
                    message.isEmpty() ? launcher.getString(R.string.err_connect_net_try) : message, 23).run();
        }
    }
}
