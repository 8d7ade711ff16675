/*
 * Shows the automatic-update settings: three checkboxes loaded from stored booleans and a text
 * line with the stored hour count, all read once in onCreate. SettingAutomationClickListener
 * handles two views, index 0 for the back arrow and 1 for the hours row, and the save button
 * passes the three checkboxes to DeleteCallback. The public fields addDataHours, tv_auto_update
 * and prefs are what those handlers can reach through the activity.
 */
package lantevik.streambox.activity;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.utils.DeviceUtils;

import app.handlers.InsetPaddingListener;
import app.handlers.SettingAutomationClickListener;
import app.settings.SessionPrefs;

import com.beeplayer.pro.R;
import com.bumptech.glide.d_2;

import theme.ThemeHelper;

import callbacks.DeleteCallback;

import ui.ActivityInitializer;

import viewcompat.ViewInsets;

import strings.StringUtils;

public class SettingAutomationActivity extends BaseActivity {

    /**
     * Hour count from the "add_data" key. It stays 0 until onCreate runs, then becomes 5 if the
     * key was never written.
     */
    public int addDataHours = 0;
    public TextView tv_auto_update;
    public SessionPrefs prefs;

    // Default Parameters
    public static final int
            DEFAULT_INDEX = 0;

    @Override
    public final int getLayoutResourceId() {
        return R.layout.activity_setting_automation;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Orientation is fixed to landscape before the base class creates the screen.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);

        ThemeHelper.applyTheme(this);
        View view = findViewById(R.id.theme_bg);
        ViewInsets.setInsetsListener(view, new InsetPaddingListener(9));

        ActivityInitializer.initWindow(this);
        ActivityInitializer.initTheme(this);

        findViewById(R.id.theme_bg).setBackgroundResource(d_2.o(this));

        View iv_back_page = findViewById(R.id.iv_back_page);
        iv_back_page.setOnClickListener(new SettingAutomationClickListener(SettingAutomationActivity.this, DEFAULT_INDEX));

        // On a TV box the back arrow is hidden, which leaves the remote's Back key, handled in
        // onKeyDown, as the way out.
        boolean isTvBox = DeviceUtils.isTvBox(this);
        if (isTvBox) {
            iv_back_page.setVisibility(View.GONE);
        }

        prefs = new SessionPrefs(this, 2);
        tv_auto_update = findViewById(R.id.tv_auto_update);

        CheckBox cbox_auto_update_live = findViewById(R.id.cbox_auto_update_live);
        // Each checkbox reflects its own key and shows checked when nothing has been saved yet.
        cbox_auto_update_live.setChecked(((SharedPreferences) prefs.sharedPreferences).getBoolean("auto_update_live", true));

        CheckBox cbox_auto_update_movies = findViewById(R.id.cbox_auto_update_movies);
        cbox_auto_update_movies.setChecked(((SharedPreferences) prefs.sharedPreferences).getBoolean("auto_update_movies", true));

        CheckBox cbox_auto_update_series = findViewById(R.id.cbox_auto_update_series);
        cbox_auto_update_series.setChecked(((SharedPreferences) prefs.sharedPreferences).getBoolean("auto_update_series", true));

        addDataHours = ((SharedPreferences) prefs.sharedPreferences).getInt("add_data", 5);

        findViewById(R.id.ll_auto_update).setOnClickListener(new SettingAutomationClickListener(SettingAutomationActivity.this, 1));

        // The save listener gets the checkbox views themselves, so it sees their state at click
        // time rather than the values loaded here.
        findViewById(R.id.ll_btn_save).setOnClickListener(new DeleteCallback(SettingAutomationActivity.this, cbox_auto_update_live, cbox_auto_update_movies,
                cbox_auto_update_series, 1));

        StringBuilder dialogMessage = new StringBuilder();
        // With nothing stored, this formats addDataHours = 5 with the " Hours" suffix.
        String hoursText = StringUtils.buildHoursText(addDataHours, " Hours", dialogMessage);
        tv_auto_update.setText(hoursText);

        if (isTvBox) {
            findViewById(R.id.cbox_auto_update_live).requestFocus();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the ACTION_DOWN of Back or Home is consumed and returns true. Every other key goes
        // to the base class.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            finish();
            return true;
        } else if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_HOME)) {
            d_2.w(SettingAutomationActivity.this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
