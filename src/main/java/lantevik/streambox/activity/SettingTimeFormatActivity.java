/*
 * Shows a landscape settings screen where the user picks between two radio options for clock
 * format. onCreate applies the theme, insets, window and locale setup, then reads SessionPrefs to
 * decide which radio button starts checked. The back arrow and both radio buttons are wired to
 * TimeFormatClickListener with codes 0, 1 and 2, each given this activity. The save button goes to
 * a ClickDispatcher that gets both this activity and the same SessionPrefs instance. onKeyDown
 * finishes on back and hands home to d_2.w.
 */
package lantevik.streambox.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;

import androidx.core.view.ViewCompat;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.utils.DeviceUtils;

import app.ui.clicks.ClickDispatcher;

import com.beeplayer.pro.R;
import com.bumptech.glide.d_2;

import display.ThemeHelper;

import app.handlers.InsetPaddingListener;
import app.handlers.TimeFormatClickListener;

import app.settings.SessionPrefs;

import setup.ActivityInitializer;

public class SettingTimeFormatActivity extends BaseActivity {

    /**
     * Public so the listeners holding this activity can reach it. onCreate overwrites the default
     * with isTimeFormat24(): true checks rd_2 and false checks rd_1.
     */
    public boolean isTwelveHour = true;

    @Override
    public final int getLayoutResourceId() {
        return R.layout.activity_setting_time_format;
    }

    @Override
    public final void onCreate(Bundle _Bundle) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(_Bundle);
        ThemeHelper.apply(this);

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetPaddingListener(16));
        ActivityInitializer.initWindow(this);
        ActivityInitializer.initLocale(this);

        findViewById(R.id.theme_bg).setBackgroundResource(d_2.o(this));

        findViewById(R.id.iv_back_page).setOnClickListener(new TimeFormatClickListener(this,0));

        // On TV boxes the on-screen back arrow is hidden, and the remote's back key, handled in
        // onKeyDown, finishes the screen instead.
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        SessionPrefs settings = new SessionPrefs(this, 2);

        RadioGroup rg = findViewById(R.id.rg);
        isTwelveHour = settings.isTimeFormat24();
        if (isTwelveHour) {
            rg.check(R.id.rd_2);
        } else {
            rg.check(R.id.rd_1);
        }
        findViewById(R.id.rd_1).setOnClickListener(new TimeFormatClickListener(this,1));
        findViewById(R.id.rd_2).setOnClickListener(new TimeFormatClickListener(this,2));

        findViewById(R.id.ll_btn_save).setOnClickListener(new ClickDispatcher(4, this,settings));
    }

    @Override
    public final boolean onKeyDown(int _KeyCode, KeyEvent _KeyEvent) {
        // Only the ACTION_DOWN of BACK or HOME is consumed by returning true. Every other key, and
        // the key-up of those two, goes to the superclass.
        if (_KeyEvent.getAction() == KeyEvent.ACTION_DOWN && _KeyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        } else if ((_KeyEvent.getAction() == KeyEvent.ACTION_DOWN) && (_KeyCode == KeyEvent.KEYCODE_HOME)) {
            d_2.w(this);
            return true;
        } else {
            return super.onKeyDown(_KeyCode, _KeyEvent);
        }
    }

}
