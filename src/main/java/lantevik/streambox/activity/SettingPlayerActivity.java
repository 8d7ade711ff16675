/*
 * Offers two player options as radio buttons. rd_1 is preselected when SessionPrefs reports
 * hardware decoding, and rd_2 otherwise. PlayerSettingClickListener handles the back arrow (0) and
 * each radio button (1 and 2). SaveListener with index 3 holds the local prefs for saving, and the
 * public isDefaultPlayer field carries the loaded choice.
 */
package lantevik.streambox.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;

import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.utils.DeviceUtils;

import app.handlers.InsetPaddingListener;
import app.handlers.PlayerSettingClickListener;
import app.settings.SessionPrefs;

import com.beeplayer.pro.R;
import com.bumptech.glide.d_2;

import theme.ThemeHelper;

import listeners.SaveListener;

import ui.ActivityInitializer;

import viewcompat.ViewInsets;

public class SettingPlayerActivity extends BaseActivity {

    /**
     * True selects rd_1. onCreate overwrites it with prefs.isHardwareDecoding().
     */
    public boolean isDefaultPlayer = true;

    // Default Parameters
    public static final int
            DEFAULT_INDEX = 0;

    @Override
    public final int getLayoutResourceId() {
        return R.layout.activity_setting_player;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);

        ThemeHelper.applyTheme(this);
        View view = findViewById(R.id.theme_bg);
        ViewInsets.setInsetsListener(view, new InsetPaddingListener(15));

        ActivityInitializer.initWindow(this);
        ActivityInitializer.initTheme(this);

        findViewById(R.id.theme_bg).setBackgroundResource(d_2.o(this));

        findViewById(R.id.iv_back_page).setOnClickListener(new PlayerSettingClickListener(SettingPlayerActivity.this, DEFAULT_INDEX));

        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        // Kept local; after onCreate, only the save listener holds it.
        SessionPrefs prefs = new SessionPrefs(this, 2);
        final RadioGroup rg = findViewById(R.id.rg);

        isDefaultPlayer = prefs.isHardwareDecoding();

        if (isDefaultPlayer) {
            rg.check(R.id.rd_1);
        } else {
            rg.check(R.id.rd_2);
        }
        findViewById(R.id.rd_1).setOnClickListener(new PlayerSettingClickListener(SettingPlayerActivity.this, 1));
        findViewById(R.id.rd_2).setOnClickListener(new PlayerSettingClickListener(SettingPlayerActivity.this, 2));

        findViewById(R.id.ll_btn_save).setOnClickListener(new SaveListener(3, SettingPlayerActivity.this, prefs));
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes and Home goes to d_2.w, only on ACTION_DOWN. Other keys go to the base
        // class.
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
