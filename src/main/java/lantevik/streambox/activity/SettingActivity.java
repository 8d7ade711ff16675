/*
 * Shows the settings menu as a four-column grid of icon rows, built once in onCreate. Which rows
 * appear depends on the stored login type, the is_oven flag and whether the device is a TV box.
 * The first row is always the account entry, with a days-left note while a free trial is still
 * running. The row list goes to both the adapter and the selection callback. onResume rebuilds the
 * whole screen once when the shared AdConfig.reload flag is set.
 */
package lantevik.streambox.activity;

import model.SettingItem;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.HomeListAdapter;
import app.handlers.InsetPaddingListener;
import app.settings.SessionPrefs;
import app.transform.StringUtils;

import auth.AccountInfo;
import auth.SessionStore;

import com.beeplayer.pro.R;
import com.bumptech.glide.d_2;

import theme.ThemeHelper;

import java.util.ArrayList;

import listeners.SelectCallback;

import init.ActivityInitializer;

import config.AdConfig;

public class SettingActivity extends BaseActivity {

    /**
     * Set in onCreate; on TV boxes it hides the back arrow and gives the grid focus.
     */
    public Boolean isTvBox;
    public SessionPrefs prefs;
    public RecyclerView rv;

    @Override
    public final int getLayoutResourceId() {
        return R.layout.activity_setting;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);

        ThemeHelper.apply(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetPaddingListener(8));

        ActivityInitializer.initWindow(this);
        ActivityInitializer.initSystemBars(this);
        findViewById(R.id.theme_bg).setBackgroundResource(d_2.o(this));

        isTvBox = DeviceUtils.isTvBox(this);
        findViewById(R.id.iv_back_page).setOnClickListener(v -> finish());
        // On TV boxes the back arrow is hidden, so the Back key, handled in onKeyDown, is the way
        // out.
        if (Boolean.TRUE.equals(isTvBox)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        prefs = new SessionPrefs(this, 2);
        rv = findViewById(R.id.rv);
        // Created with one column, then widened to four.
        GridLayoutManager holder = new GridLayoutManager(this,1);
        holder.setSpanCount(4);
        rv.setLayoutManager(holder);
        rv.setNestedScrollingEnabled(false);

        ArrayList<SettingItem> settingList = new ArrayList<>();

        String accountLabel = getString(R.string.gg_account_settings_row);
        final AccountInfo accountInfo = SessionStore.getInstance(this).deviceInfo;
        // A days-left note is added only for a free trial with a known expiry still in the future;
        // an expiry of 0 or less, or one already past, leaves the plain label.
        if (accountInfo != null && accountInfo.isFreeTrial()) {
            final long expiredAt = accountInfo.freeTrialExpired;
            if (expiredAt > 0L) {
                final long remaining = expiredAt - System.currentTimeMillis();
                if (remaining > 0L) {
                    // Whole days rounded down: 36 hours left gives 1 (one day left), 20 hours
                    // gives 0 (expires today), and 80 hours gives 3.
                    final long daysLeft = remaining / (24L * 60L * 60L * 1000L);
                    final String expiryLabel = daysLeft <= 0L
                            ? getString(R.string.gg_account_expires_today)
                            : daysLeft == 1L
                            ? getString(R.string.gg_account_one_day_left)
                            : getString(R.string.gg_account_days_left, (int) daysLeft);
                    // The note goes on its own line below the label.
                    accountLabel = StringUtils.concat(accountLabel, "\n", expiryLabel);
                }
            }
        }
        settingList.add(new SettingItem(accountLabel, R.drawable.ic_user_octagon));
        settingList.add(new SettingItem(getResources().
                getString(R.string.general_setting), R.drawable.ic_player_setting));

        settingList.add(new SettingItem(getResources().
                getString(R.string.ui), R.drawable.ic_pencil_ruler));

        // The VPN row is shown unless is_oven is stored as false, since a missing key reads as
        // true.
        if (Boolean.TRUE.equals(((SharedPreferences) prefs.sharedPreferences).getBoolean("is_oven", true))) settingList.add(new SettingItem(getResources().
                getString(R.string.vpn), R.drawable.ic_vpn));

        // Stream format and automation rows appear only for the stream and one_ui login types, and
        // the multiple-screen row also appears for playlist.
        if (prefs.getLoginType().equals("stream") || prefs.getLoginType().equals("one_ui")) settingList.add(new SettingItem(getResources().
                getString(R.string.stream_format), R.drawable.ic_file_settings));

        if (prefs.getLoginType().equals("stream") ||
                prefs.getLoginType().equals("one_ui") ||
                prefs.getLoginType().equals("playlist")) {
            settingList.add(new SettingItem(getResources().
                    getString(R.string.multiple_screen), R.drawable.ic_grid_view));
        }

        settingList.add(new SettingItem(getResources().
                getString(R.string.clear_data), R.drawable.ic_clean_code));

        if (prefs.getLoginType().equals("stream") || prefs.getLoginType().equals("one_ui")) settingList.add(new SettingItem(getResources().
                getString(R.string.automation), R.drawable.ic_engineering));

        settingList.add(new SettingItem(getResources().
                getString(R.string.player_setting), R.drawable.ic_video_settings));

        settingList.add(new SettingItem(getResources().getString(R.string.time_format), R.drawable.ic_time));

        // The notification-permission row is left out on TV boxes; this check calls DeviceUtils
        // again rather than reading isTvBox.
        if (!DeviceUtils.isTvBox(this)) settingList.add(new SettingItem(getResources().
                getString(R.string.post_notification), R.drawable.ic_round_notification));

        settingList.add(new SettingItem(getResources().
                getString(R.string.parental_control), R.drawable.ic_player_lock));

        settingList.add(new SettingItem(getResources().
                getString(R.string.check_for_update), R.drawable.ic_file_download));

        settingList.add(new SettingItem(getResources().getString(R.string.download_settings), R.drawable.iv_downloading));
        settingList.add(new SettingItem(getResources().getString(R.string.network_speed_title), R.drawable.ic_ethernet));
        settingList.add(new SettingItem(getResources().getString(R.string.wifi_settings), R.drawable.ic_wifi));
        settingList.add(new SettingItem(getResources().getString(R.string.notification_inbox), R.drawable.ic_round_notification));
        settingList.add(new SettingItem(getResources().getString(R.string.feedback), R.drawable.ic_setting_feedback));
        settingList.add(new SettingItem(getResources().getString(R.string.privacy_policy), R.drawable.ic_lock));
        settingList.add(new SettingItem(getResources().getString(R.string.terms_and_conditions), R.drawable.ic_setting_terms));
        settingList.add(new SettingItem(getResources().getString(R.string.about_us), R.drawable.ic_setting_about));

        // The callback gets the same list as the adapter, so a position names the same row in
        // both, whichever optional rows were included.
        SelectCallback selectCallback = new SelectCallback(10, this, settingList);
        HomeListAdapter adapter = new HomeListAdapter(this, settingList, selectCallback);
        rv.setAdapter(adapter);

        // Request focus on the RecyclerView for TV navigation
        if (Boolean.TRUE.equals(isTvBox)) {
            rv.requestFocus();
        }

    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses finish this screen and Home presses are consumed; other keys use the
        // default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_HOME) {
            d_2.w(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onResume() {
        // The shared flag is cleared before recreate, so the new instance's onResume does not
        // start another rebuild.
        if (Boolean.TRUE.equals(AdConfig.reload)) {
            AdConfig.reload = false;
            AdConfig.isRecreate = true;
            recreate();
        }
        super.onResume();
    }
}
