package connection;

import android.widget.TextView;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import app.callbacks.IndexCallback;
import lantevik.streambox.activity.SettingAutomationActivity;
import lantevik.streambox.utils.helper.MainHelper;
import strings.StringUtils;

/**
 * A callback bound to one screen; kind tells which screen and what it reacts to. Lists and dialogs
 * that only need the screen back read {@link #activity} (EPG channel list, clear-data list,
 * library list, voucher dialog, category filter, gallery).
 * Kind 6: activity is the MainHelper showing a rewarded ad; earning the reward marks the ad as
 * done, so the placeholder comes back when the ad closes.
 * Kind 27: activity is the SettingAutomationActivity; the hours picked in the radio dialog become
 * its interval and label (saved with its save button).
 */
public final class ConnectionCheckCallback implements IndexCallback, OnUserEarnedRewardListener {

    public final int kind;
    /** The screen this callback serves (for kind 6, the MainHelper). */
    public final Object activity;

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
            label.setText(StringUtils.buildHoursText(index, " Hours", new StringBuilder()));
        }
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        if (kind == 6) {
            ((MainHelper) activity).isAdEnabled = true;
        }
    }
}
