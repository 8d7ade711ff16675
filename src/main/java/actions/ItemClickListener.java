package actions;

import android.view.View;

import com.beeplayer.pro.R;

import app.adapter.HomeListAdapter;
import app.handlers.SettingItemRunnable;
import lantevik.streambox.activity.SettingActivity;
import listeners.SelectCallback;
import model.SettingItem;

/**
 * Opens the settings entry of a clicked row of a HomeListAdapter whose listener is the screen's
 * SelectCallback. Kind 4 (menu rows) lists the entries in SettingItemRunnable's order, so the
 * position is the entry; kind 5 (settings rows) shows only some entries, so the entry is found
 * from the row's title, the first row being the account.
 */
public final class ItemClickListener implements View.OnClickListener {

    public final HomeListAdapter adapter;
    public final SettingItem item;
    public final int position;
    public final int kind;

    public ItemClickListener(HomeListAdapter adapter, SettingItem item, int position, int kind) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The adapter's listener must be a SelectCallback whose target is the SettingActivity, or
        // the casts throw.
        SettingActivity activity = (SettingActivity) ((SelectCallback) adapter.listener).target;
        // Any kind other than 4 is resolved from the row's title.
        int index = kind == 4 ? position : entryOf(activity);
        new SettingItemRunnable(activity, index).run();
    }

    /** The SettingItemRunnable index of this row; -1 (general settings) when no other matches. */
    private int entryOf(SettingActivity activity) {
        // Row 0 is always the account entry (11), whatever its title.
        if (position == 0) {
            return 11;
        }
        String title = item.title;
        // Titles are matched against string resources read at click time, so the row titles must
        // come from the same resources and locale. If two resources hold the same text, the first
        // pair in the list wins.
        int[][] entries = {
                {R.string.ui, 0},
                {R.string.stream_format, 4},
                {R.string.vpn, 5},
                {R.string.post_notification, 7},
                {R.string.clear_data, 8},
                {R.string.parental_control, 9},
                {R.string.check_for_update, 10},
                {R.string.multiple_screen, 13},
                {R.string.automation, 15},
                {R.string.time_format, 16},
                {R.string.player_setting, 17},
                {R.string.privacy_policy, 1},
                {R.string.terms_and_conditions, 2},
                {R.string.about_us, 3},
                {R.string.notification_inbox, 6},
                {R.string.network_speed_title, 12},
                {R.string.wifi_settings, 14},
                {R.string.download_settings, 18},
                {R.string.feedback, 19},
        };
        for (int[] entry : entries) {
            if (activity.getString(entry[0]).equals(title)) {
                return entry[1];
            }
        }
        // An unrecognised title opens the general settings.
        return -1;
    }
}
