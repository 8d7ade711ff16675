/*
 * Edits two download network permissions, Wi-Fi and mobile, shown as checkboxes loaded from stored
 * booleans, plus a summary line describing the combination. SettingDownloadClickListener handles
 * the back arrow with index 0 and the save button with index 1. The checkbox and summary fields
 * are public, so refreshSummary can be called again after the boxes change. It reads only the
 * current checkbox states, never the stored values.
 */
package lantevik.streambox.activity;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.utils.DeviceUtils;

import app.handlers.InsetPaddingListener;
import app.handlers.SettingDownloadClickListener;
import app.settings.SessionPrefs;

import com.beeplayer.pro.R;
import com.bumptech.glide.d_2;

import theme.ThemeHelper;

import ui.ActivityInitializer;

import viewcompat.ViewInsets;

public class SettingDownloadActivity extends BaseActivity {

    public SessionPrefs prefs;
    public CheckBox mobileCheckBox;
    public CheckBox wifiCheckBox;
    public TextView networkSummary;

    public static final int DEFAULT_INDEX = 0;

    @Override
    public final int getLayoutResourceId() {
        return R.layout.activity_setting_download;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        ThemeHelper.applyTheme(this);
        View view = findViewById(R.id.theme_bg);
        ViewInsets.setInsetsListener(view, new InsetPaddingListener(11));

        ActivityInitializer.initWindow(this);
        ActivityInitializer.initTheme(this);

        findViewById(R.id.theme_bg).setBackgroundResource(d_2.o(this));

        final ImageView backButton = findViewById(R.id.iv_back_page);
        backButton.setOnClickListener(new SettingDownloadClickListener(this, DEFAULT_INDEX));
        if (DeviceUtils.isTvBox(this)) {
            backButton.setVisibility(View.GONE);
        }

        prefs = new SessionPrefs(this, 2);
        networkSummary = findViewById(R.id.tv_download_network_summary);
        wifiCheckBox = findViewById(R.id.switch_wifi);
        // With nothing stored, Wi-Fi defaults to allowed and mobile to not allowed, so a fresh
        // install shows the Wi-Fi-only summary.
        wifiCheckBox.setChecked(((SharedPreferences) prefs.sharedPreferences).getBoolean("download_wifi_allowed", true));
        mobileCheckBox = findViewById(R.id.switch_mobile);
        mobileCheckBox.setChecked(((SharedPreferences) prefs.sharedPreferences).getBoolean("download_mobile_allowed", false));

        findViewById(R.id.ll_btn_save).setOnClickListener(new SettingDownloadClickListener(this, 1));
        // Must run after both checkboxes and networkSummary are assigned, because it uses all
        // three.
        refreshSummary();
    }

    /**
     * Maps the two states to one of four strings. Both checked gives "any", one checked gives that
     * network only, and neither gives "blocked".
     */
    public final void refreshSummary() {
        final boolean wifiAllowed = wifiCheckBox.isChecked();
        final boolean mobileAllowed = mobileCheckBox.isChecked();
        final int resId;
        if (wifiAllowed && mobileAllowed) {
            resId = R.string.download_network_summary_any;
        } else if (wifiAllowed) {
            resId = R.string.download_network_summary_wifi_only;
        } else if (mobileAllowed) {
            resId = R.string.download_network_summary_mobile_only;
        } else {
            resId = R.string.download_network_summary_blocked;
        }
        networkSummary.setText(resId);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen and Home goes to d_2.w, each only on ACTION_DOWN. Other keys go
        // to the base class.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            finish();
            return true;
        } else if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_HOME)) {
            d_2.w(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
