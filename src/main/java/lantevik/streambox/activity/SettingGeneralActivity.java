/*
 * Shows general settings: four checkboxes, a user-agent text field and two numeric recent-item
 * limits. All are read in onCreate from stored preferences or from PreferenceHelper. The login
 * type decides which rows appear: "playlist" and "single_stream" hide the recent-limit rows and
 * episode autoplay. GeneralClickListener serves the back arrow (0) and the two limit rows (1 and
 * 2). SettingsClickListener receives the text field and the four checkboxes for saving. The limits
 * are public fields that refreshLimits writes into the two text views.
 */
package lantevik.streambox.activity;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.utils.DeviceUtils;

import handlers.GeneralClickListener;
import app.handlers.InsetPaddingListener;
import app.handlers.SettingsClickListener;
import app.settings.SessionPrefs;

import com.beeplayer.pro.R;
import com.bumptech.glide.d_2;

import theme.ThemeHelper;

import lantevik.streambox.utils.helper.PreferenceHelper;

import ui.ActivityInitializer;

import viewcompat.ViewInsets;

public class SettingGeneralActivity extends BaseActivity {

    public SessionPrefs prefs;
    public TextView tv_add_recently_movie, tv_add_recently_live;
    public PreferenceHelper helper;
    /**
     * Recent-movie limit. It becomes 20 in onCreate when the "movie_limit" key is absent, and
     * live_limit follows the same rule.
     */
    public int movie_limit = 0;
    public int live_limit = 0;

    // Default Parameters
    public static final int
            DEFAULT_INDEX = 0;

    @Override
    public final int getLayoutResourceId() {
        return R.layout.activity_setting_general;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);

        ThemeHelper.applyTheme(this);
        View view = findViewById(R.id.theme_bg);
        ViewInsets.setInsetsListener(view, new InsetPaddingListener(13));

        ActivityInitializer.initWindow(this);
        ActivityInitializer.initTheme(this);

        findViewById(R.id.theme_bg).setBackgroundResource(d_2.o(this));

        View iv_back_page = findViewById(R.id.iv_back_page);
        iv_back_page.setOnClickListener(new GeneralClickListener(SettingGeneralActivity.this, DEFAULT_INDEX));

        boolean isTvBox = DeviceUtils.isTvBox(SettingGeneralActivity.this);
        if (isTvBox) {
            iv_back_page.setVisibility(View.GONE);
        }

        prefs = new SessionPrefs(SettingGeneralActivity.this, 2);
        helper = new PreferenceHelper(SettingGeneralActivity.this);

        tv_add_recently_movie = findViewById(R.id.tv_add_recently_movie);
        tv_add_recently_live = findViewById(R.id.tv_add_recently_live);

        CheckBox cbox_autoplay_episode = findViewById(R.id.cbox_autoplay_episode);
        cbox_autoplay_episode.setChecked(((SharedPreferences) prefs.sharedPreferences).getBoolean("is_autoplay_epg", false));

        CheckBox cbox_cat_reverse = findViewById(R.id.cbox_cat_reverse);
        // Unlike the other boxes, category reversal comes from PreferenceHelper rather than a key
        // read here.
        cbox_cat_reverse.setChecked(helper.isCategoryReverse());

        CheckBox cbox_splash_audio = findViewById(R.id.cbox_splash_audio);
        cbox_splash_audio.setChecked(((SharedPreferences) prefs.sharedPreferences).getBoolean("splash_audio", true));

        CheckBox cbox_auto_start = findViewById(R.id.cbox_auto_start);
        cbox_auto_start.setChecked(((SharedPreferences) prefs.sharedPreferences).getBoolean("auto_start", true));

        EditText et_agent = findViewById(R.id.et_agent);
        // Pre-fills the field with the agent name that SessionPrefs returns.
        et_agent.setText(prefs.getAgentName());

        movie_limit = ((SharedPreferences) prefs.sharedPreferences).getInt("movie_limit", 20);
        live_limit = ((SharedPreferences) prefs.sharedPreferences).getInt("live_limit", 20);

        // Runs only after both limit views are found and both limits are read, because it uses all
        // four.
        refreshLimits();

        // "single_stream" hides everything "playlist" hides plus the category-reverse box. Any
        // other login type shows every row.
        if (prefs.getLoginType().equals("playlist")) {
            findViewById(R.id.ll_recently_movie).setVisibility(View.GONE);
            findViewById(R.id.ll_recently_live).setVisibility(View.GONE);
            cbox_autoplay_episode.setVisibility(View.GONE);
        } else if (prefs.getLoginType().equals("single_stream")) {
            findViewById(R.id.ll_recently_movie).setVisibility(View.GONE);
            findViewById(R.id.ll_recently_live).setVisibility(View.GONE);
            cbox_autoplay_episode.setVisibility(View.GONE);
            cbox_cat_reverse.setVisibility(View.GONE);
        }

        // Listeners are attached even when these rows are hidden. A view set to GONE receives no
        // clicks.
        findViewById(R.id.ll_recently_movie).setOnClickListener(new GeneralClickListener(SettingGeneralActivity.this, 1));
        findViewById(R.id.ll_recently_live).setOnClickListener(new GeneralClickListener(SettingGeneralActivity.this, 2));

        // The save listener gets the views themselves, so it sees edits made after this point.
        findViewById(R.id.ll_btn_save).setOnClickListener(new SettingsClickListener(SettingGeneralActivity.this,
                et_agent, cbox_autoplay_episode, cbox_cat_reverse, cbox_splash_audio, cbox_auto_start));

        if (isTvBox) {
            // Gives the remote a starting focus, since the back arrow is hidden on a TV box.
            findViewById(R.id.cbox_autoplay_episode).requestFocus();
        }
    }

    /**
     * Writes each limit as decimal text, e.g. 20 shows as "20". Call it again after changing
     * movie_limit or live_limit to update the screen.
     */
    public final void refreshLimits() {
        tv_add_recently_movie.setText(movie_limit == 0 ? String.valueOf(movie_limit) : String.valueOf(movie_limit));
        tv_add_recently_live.setText(live_limit == 0 ? String.valueOf(live_limit) : String.valueOf(live_limit));
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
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
