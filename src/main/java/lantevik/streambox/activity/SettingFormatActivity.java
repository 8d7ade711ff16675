/*
 * Lets the user pick one of three format options shown as radio buttons, preselected from the
 * stored "live_format" value. The back arrow and each radio button get a FormatOptionClickListener
 * with its own index. The save button gets a SaveListener that holds the SessionPrefs. formatIndex
 * is a public field, so the listeners can reach it through the activity instance they receive.
 */
package lantevik.streambox.activity;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;

import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.utils.DeviceUtils;

import app.handlers.FormatOptionClickListener;
import app.handlers.InsetPaddingListener;
import app.settings.SessionPrefs;

import com.beeplayer.pro.R;
import com.bumptech.glide.d_2;

import theme.ThemeHelper;

import listeners.SaveListener;

import ui.ActivityInitializer;

import viewcompat.ViewInsets;

public class SettingFormatActivity extends BaseActivity {

    /**
     * Stored index 0, 1 or 2, matching rd_1, rd_2 and rd_3.
     */
    public int formatIndex = 0;

    // Default Parameters
    public static final int
            DEFAULT_INDEX = 0;

    @Override
    public final int getLayoutResourceId() {
        return R.layout.activity_setting_format;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);

        ThemeHelper.applyTheme(this);
        View view = findViewById(R.id.theme_bg);
        ViewInsets.setInsetsListener(view, new InsetPaddingListener(12));

        ActivityInitializer.initWindow(this);
        ActivityInitializer.initTheme(this);

        findViewById(R.id.theme_bg).setBackgroundResource(d_2.o(this));

        findViewById(R.id.iv_back_page).setOnClickListener(new FormatOptionClickListener(SettingFormatActivity.this, DEFAULT_INDEX));

        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        // A local prefs object; after onCreate, the save listener is the only holder of it shown
        // here.
        SessionPrefs prefs = new SessionPrefs(this, 2);
        final RadioGroup rg = findViewById(R.id.rg);

        formatIndex = ((SharedPreferences) prefs.sharedPreferences).getInt("live_format", 0);

        // Stored 1 selects rd_2 and 2 selects rd_3. A value of 0, a missing key or any other
        // number falls back to rd_1.
        if (formatIndex == 1) {
            rg.check(R.id.rd_2);
        } else if (formatIndex == 2) {
            rg.check(R.id.rd_3);
        } else {
            rg.check(R.id.rd_1);
        }

        // Listener indexes run 1 to 3 for rd_1 to rd_3, one higher than each button's stored
        // index.
        findViewById(R.id.rd_1).setOnClickListener(new FormatOptionClickListener(SettingFormatActivity.this, 1));
        findViewById(R.id.rd_2).setOnClickListener(new FormatOptionClickListener(SettingFormatActivity.this, 2));
        findViewById(R.id.rd_3).setOnClickListener(new FormatOptionClickListener(SettingFormatActivity.this, 3));

        findViewById(R.id.ll_btn_save).setOnClickListener(new SaveListener(1, SettingFormatActivity.this, prefs));

    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes and Home goes to d_2.w, only on ACTION_DOWN. Other keys go to the base
        // class.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            finish();
            return true;
        } else if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_HOME)) {
            d_2.w(SettingFormatActivity.this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
