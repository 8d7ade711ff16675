/*
 * Shows the multi-screen setting: a checkbox from the "is_screen" key and a preview image chosen
 * by the stored "screen_data" number. MultiScreenClickListener handles the back arrow (0) and the
 * select button (1). SaveListener with index 2 receives the checkbox for saving. refreshImage
 * rereads the stored number each time it runs, so calling it after a new value is stored updates
 * the preview.
 */
package lantevik.streambox.activity;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.utils.DeviceUtils;

import app.handlers.InsetPaddingListener;
import app.handlers.MultiScreenClickListener;
import app.settings.SessionPrefs;

import com.beeplayer.pro.R;
import com.bumptech.glide.d_2;

import theme.ThemeHelper;

import listeners.SaveListener;

import ui.ActivityInitializer;

import viewcompat.ViewInsets;

public class SettingMultiScreenActivity extends BaseActivity {

    public SessionPrefs prefs;
    public ImageView iv_screen;

    // Default Parameters
    public static final int
            DEFAULT_INDEX = 0;

    @Override
    public final int getLayoutResourceId() {
        return R.layout.activity_setting_multi_screen;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);

        ThemeHelper.applyTheme(this);
        View view = findViewById(R.id.theme_bg);
        ViewInsets.setInsetsListener(view, new InsetPaddingListener(14));

        ActivityInitializer.initWindow(this);
        ActivityInitializer.initTheme(this);

        findViewById(R.id.theme_bg).setBackgroundResource(d_2.o(this));

        View iv_back_page = findViewById(R.id.iv_back_page);
        iv_back_page.setOnClickListener(new MultiScreenClickListener(SettingMultiScreenActivity.this, DEFAULT_INDEX));

        boolean isTvBox = DeviceUtils.isTvBox(SettingMultiScreenActivity.this);
        if (isTvBox) {
            iv_back_page.setVisibility(View.GONE);
        }

        prefs = new SessionPrefs(SettingMultiScreenActivity.this, 2);
        iv_screen = findViewById(R.id.iv_screen);

        CheckBox cbox_screen = findViewById(R.id.cbox_screen);
        // Shows checked when the key has never been written.
        cbox_screen.setChecked(((SharedPreferences) prefs.sharedPreferences).getBoolean("is_screen", true));

        findViewById(R.id.btn_select).setOnClickListener(new MultiScreenClickListener(SettingMultiScreenActivity.this, 1));

        findViewById(R.id.ll_btn_save).setOnClickListener(new SaveListener(2, SettingMultiScreenActivity.this, cbox_screen));

        // Must come after iv_screen and prefs are assigned, because refreshImage uses both.
        refreshImage();

        if (isTvBox) {
            // Gives the remote a starting focus, since the back arrow is hidden on a TV box.
            cbox_screen.requestFocus();
        }
    }

    public final void refreshImage() {
        // Defaults to 5 when nothing is stored, which shows screen_five.
        int screenData = ((SharedPreferences) prefs.sharedPreferences).getInt("screen_data", 5);
        // Values 1 to 5 each select their own drawable. Any other number leaves the current image
        // on iv_screen unchanged.
        if (screenData == 1) {
            iv_screen.setImageResource(R.drawable.screen_one);
        } else if (screenData == 2) {
            iv_screen.setImageResource(R.drawable.screen_two);
        } else if (screenData == 3) {
            iv_screen.setImageResource(R.drawable.screen_three);
        } else if (screenData == 4) {
            iv_screen.setImageResource(R.drawable.screen_four);
        } else if (screenData == 5) {
            iv_screen.setImageResource(R.drawable.screen_five);
        }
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
