/*
 * Shows a landscape screen of UI preferences. onCreate copies stored flags from the
 * SharedPreferences inside SessionPrefs into checkboxes. It then hides options that do not apply
 * to the download setting, the stored theme id or the login type. Finally it highlights the
 * current theme page and live-layout style. The save button's SettingsSaveListener is handed all
 * eight checkboxes. The theme-page, blur-radius and live-layout controls each get a
 * SettingUiClickListener with a distinct code. applyTheme and setLiveLayoutStyle write their
 * choice at once rather than waiting for save. applyTheme recreates the activity, so onCreate
 * rebuilds every highlight from stored state.
 */
package lantevik.streambox.activity;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.theme.ColorUtils;
import androidx.nemosofts.theme.ThemeEngine;
import androidx.nemosofts.utils.DeviceUtils;

import com.beeplayer.pro.R;
import com.bumptech.glide.d_2;

import config.AdConfig;

import display.ThemeHelper;

import app.handlers.InsetPaddingListener;
import listeners.SettingUiClickListener;
import app.handlers.SettingsSaveListener;

import app.settings.SessionPrefs;

import setup.ActivityInitializer;

public class SettingUIActivity extends BaseActivity {

    @Override
    public final int getLayoutResourceId() {
        return R.layout.activity_setting_ui;
    }

    /**
     * Created in onCreate before any listener is attached. applyTheme writes mode and page through
     * it, and the switch at the end of onCreate reads the page back to decide which theme button
     * is highlighted.
     */
    public ThemeEngine themeEngine;
    public TextView tvBlurRadius;
    /**
     * Loaded from getBlurRadius() and shown as plain text in tvBlurRadius. The ll_blur_radius
     * row's listener (code 3) receives this activity and so can reach both.
     */
    public int blurRadius = 0;

    /**
     * Built in onCreate as SessionPrefs(this, 2). Its sharedPreferences and editor fields are cast
     * to the platform types to read and write keys that have no accessor, such as
     * ui_live_layout_style.
     */
    public SessionPrefs settings;
    /**
     * The four theme-page buttons act as a one-of-four selector. For pages 0 to 3, exactly one
     * gets focused_btn_accent with white text and the rest get focused_save_btn with the title
     * color. Any other page leaves all four as the layout defines them.
     */
    public TextView tvClassic;
    public TextView tvDarkGrey;
    public TextView tvDarkBlue;
    public TextView tvDark;
    /**
     * Two-button selector for ui_live_layout_style. updateLiveLayoutButtons redraws it, and it
     * needs both fields assigned first.
     */
    public TextView tvLiveLayoutClassic;
    public TextView tvLiveLayoutModern;

    @Override
    public final void onCreate(Bundle _Bundle) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(_Bundle);
        ThemeHelper.apply(this);

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetPaddingListener(17));
        ActivityInitializer.initWindow(this);
        ActivityInitializer.initLocale(this);

        findViewById(R.id.theme_bg).setBackgroundResource(d_2.o(this));

        themeEngine = new ThemeEngine(this);

        findViewById(R.id.iv_back_page).setOnClickListener(new SettingUiClickListener(this,2));

        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        settings = new SessionPrefs(this, 2);

        CheckBox cbShimmerHome = findViewById(R.id.cbox_shimmering_home);
        CheckBox cbShimmerDetails = findViewById(R.id.cbox_shimmering_details);

        cbShimmerHome.setChecked(settings.isShimmerHome());
        cbShimmerDetails.setChecked(settings.isShimmerDetails());

        CheckBox cbLiveTitle = findViewById(R.id.cbox_card_title);
        // Missing keys default to true, so on a fresh install the card title, cast and download
        // options all start checked.
        cbLiveTitle.setChecked(((SharedPreferences) settings.sharedPreferences).getBoolean("ui_card_title", true));

        CheckBox cbCast = findViewById(R.id.cbox_cast);
        cbCast.setChecked(((SharedPreferences) settings.sharedPreferences).getBoolean("ui_cast", true));

        CheckBox cbDownload = findViewById(R.id.cbox_download);
        cbDownload.setChecked(((SharedPreferences) settings.sharedPreferences).getBoolean("ui_download", true));
        // Download is hidden here whenever downloads are disabled, whatever the login type. The
        // playlist and single_stream branches below may hide it again, which has no further
        // effect.
        if (!settings.isDownloadEnabled()) {
            cbDownload.setVisibility(View.GONE);
        }

        // is_theme defaults to 0. The stored id decides two things below: snow fall is offered
        // only for theme 6, and the ll_theme row is shown only for ids 1 and 4 through 10.
        int themeID = ((SharedPreferences) settings.sharedPreferences).getInt("is_theme", 0);

        CheckBox cbSnowFall = findViewById(R.id.cbox_snow_fall);
        cbSnowFall.setChecked(((SharedPreferences) settings.sharedPreferences).getBoolean("switch_snow_fall", true));
        if (themeID == 6) {
            cbSnowFall.setVisibility(View.VISIBLE);
        } else {
            cbSnowFall.setVisibility(View.GONE);
        }

        CheckBox cbUILSubtitle = findViewById(R.id.cbox_subtitle);
        CheckBox cbUILVR = findViewById(R.id.cbox_vr);
        cbUILSubtitle.setChecked(((SharedPreferences) settings.sharedPreferences).getBoolean("ui_player_subtitle", true));
        cbUILVR.setChecked(((SharedPreferences) settings.sharedPreferences).getBoolean("ui_player_vr", true));

        tvBlurRadius = findViewById(R.id.tv_blur_radius);
        blurRadius = settings.getBlurRadius();
        tvBlurRadius.setText(String.valueOf(blurRadius));
        findViewById(R.id.ll_blur_radius).setOnClickListener(new SettingUiClickListener(this,3));

        tvLiveLayoutClassic = findViewById(R.id.tv_live_layout_classic);
        tvLiveLayoutModern = findViewById(R.id.tv_live_layout_modern);
        tvLiveLayoutClassic.setOnClickListener(new SettingUiClickListener(this,4));
        tvLiveLayoutModern.setOnClickListener(new SettingUiClickListener(this,5));
        // Must run after both live-layout TextViews are looked up, because updateLiveLayoutButtons
        // dereferences them to set backgrounds and colors.
        updateLiveLayoutButtons();

        findViewById(R.id.ll_btn_save).setOnClickListener(new SettingsSaveListener(this,
                cbLiveTitle, cbDownload, cbCast,
                cbShimmerHome, cbShimmerDetails,
                cbUILSubtitle, cbUILVR,
                cbSnowFall
        ));

        // A playlist login hides shimmer details, cast, download and the blur row. A single_stream
        // login hides those and the card title as well. Any other login type keeps what the
        // earlier steps left visible.
        if (settings.getLoginType().equals("playlist")) {
            cbShimmerDetails.setVisibility(View.GONE);
            cbCast.setVisibility(View.GONE);
            cbDownload.setVisibility(View.GONE);
            findViewById(R.id.ll_blur_radius).setVisibility(View.GONE);
        } else if (settings.getLoginType().equals("single_stream")){
            cbShimmerDetails.setVisibility(View.GONE);
            cbCast.setVisibility(View.GONE);
            cbDownload.setVisibility(View.GONE);
            cbLiveTitle.setVisibility(View.GONE);
            findViewById(R.id.ll_blur_radius).setVisibility(View.GONE);
        }

        // The theme page selector is only offered for these themes
        if (themeID == 4 || themeID == 5
                || themeID == 6 || themeID == 7
                || themeID == 8 || themeID == 9
                || themeID == 10 || themeID == 1) {
            findViewById(R.id.ll_theme).setVisibility(View.VISIBLE);
            // Initial focus goes to the theme row when it is shown, otherwise to the card title
            // checkbox, so a remote user starts on an input control rather than nothing.
            findViewById(R.id.ll_theme).requestFocus();
        } else {
            findViewById(R.id.ll_theme).setVisibility(View.GONE);
            findViewById(R.id.cbox_card_title).requestFocus();
        }

        tvClassic = findViewById(R.id.tv_classic);
        tvDarkGrey = findViewById(R.id.tv_dark_grey);
        tvDark = findViewById(R.id.tv_dark);
        tvDarkBlue = findViewById(R.id.tv_dark_blue);

        // Listener codes do not follow theme-page numbers. Dark blue is 0, dark 1, classic 6 and
        // dark grey 7, while the switch below maps page 0 to classic, 1 to dark, 2 to dark grey
        // and 3 to dark blue.
        tvClassic.setOnClickListener(new SettingUiClickListener(this,6));
        tvDarkGrey.setOnClickListener(new SettingUiClickListener(this,7));
        tvDarkBlue.setOnClickListener(new SettingUiClickListener(this,0));
        tvDark.setOnClickListener(new SettingUiClickListener(this,1));

        // No default branch exists, so a page outside 0–3 highlights none of the four buttons.
        switch (themeEngine.getThemePage()) {
            case 0 -> {
                tvClassic.setBackgroundResource(R.drawable.focused_btn_accent);
                tvDarkGrey.setBackgroundResource(R.drawable.focused_save_btn);
                tvDarkBlue.setBackgroundResource(R.drawable.focused_save_btn);
                tvDark.setBackgroundResource(R.drawable.focused_save_btn);

                tvClassic.setTextColor(ColorUtils.colorWhite(this));
                tvDarkGrey.setTextColor(ColorUtils.colorTitle(this));
                tvDarkBlue.setTextColor(ColorUtils.colorTitle(this));
                tvDark.setTextColor(ColorUtils.colorTitle(this));
            }
            case 1 -> {
                tvClassic.setBackgroundResource(R.drawable.focused_save_btn);
                tvDarkGrey.setBackgroundResource(R.drawable.focused_save_btn);
                tvDarkBlue.setBackgroundResource(R.drawable.focused_save_btn);
                tvDark.setBackgroundResource(R.drawable.focused_btn_accent);

                tvClassic.setTextColor(ColorUtils.colorTitle(this));
                tvDarkGrey.setTextColor(ColorUtils.colorTitle(this));
                tvDarkBlue.setTextColor(ColorUtils.colorTitle(this));
                tvDark.setTextColor(ColorUtils.colorWhite(this));
            }
            case 2 -> {
                tvClassic.setBackgroundResource(R.drawable.focused_save_btn);
                tvDarkGrey.setBackgroundResource(R.drawable.focused_btn_accent);
                tvDarkBlue.setBackgroundResource(R.drawable.focused_save_btn);
                tvDark.setBackgroundResource(R.drawable.focused_save_btn);

                tvClassic.setTextColor(ColorUtils.colorTitle(this));
                tvDarkGrey.setTextColor(ColorUtils.colorWhite(this));
                tvDarkBlue.setTextColor(ColorUtils.colorTitle(this));
                tvDark.setTextColor(ColorUtils.colorTitle(this));
            }
            case 3 -> {
                tvClassic.setBackgroundResource(R.drawable.focused_save_btn);
                tvDarkGrey.setBackgroundResource(R.drawable.focused_save_btn);
                tvDarkBlue.setBackgroundResource(R.drawable.focused_btn_accent);
                tvDark.setBackgroundResource(R.drawable.focused_save_btn);

                tvClassic.setTextColor(ColorUtils.colorTitle(this));
                tvDarkGrey.setTextColor(ColorUtils.colorTitle(this));
                tvDarkBlue.setTextColor(ColorUtils.colorWhite(this));
                tvDark.setTextColor(ColorUtils.colorTitle(this));
            }
        }
    }

    /**
     * Stores mode and page, sets the AdConfig.reload flag, then calls recreate(). Recreating
     * reruns onCreate, so ThemeHelper.apply and the page switch pick up the new values; the stored
     * values must be written before that call.
     */
    public final void applyTheme(Boolean isThemeBlack, int page) {
        themeEngine.setThemeMode(isThemeBlack);
        themeEngine.setThemePage(page);
        AdConfig.reload = true;
        recreate();
    }

    /**
     * Does nothing when the stored style already equals the request, with 1 assumed when the key
     * is absent. Otherwise it writes with apply() and redraws. Example: with no key stored,
     * setLiveLayoutStyle(1) returns at once with no toast, while setLiveLayoutStyle(0) stores 0,
     * turns the classic button to the accent and toasts the classic label.
     */
    public final void setLiveLayoutStyle(int style) {
        SharedPreferences prefs = (SharedPreferences) settings.sharedPreferences;
        if (prefs.getInt("ui_live_layout_style", 1) == style) return;
        ((SharedPreferences.Editor) settings.editor).putInt("ui_live_layout_style", style).apply();
        updateLiveLayoutButtons();
        Toasty.makeText(this, style == 1 ? getString(R.string.live_layout_modern) : getString(R.string.live_layout_classic), 1);
    }

    /**
     * Only the value 1 counts as modern, so any other stored value, such as 0 or 2, highlights the
     * classic button.
     */
    public final void updateLiveLayoutButtons() {
        SharedPreferences prefs = (SharedPreferences) settings.sharedPreferences;
        int style = prefs.getInt("ui_live_layout_style", 1);
        boolean isModern = style == 1;

        tvLiveLayoutClassic.setBackgroundResource(isModern ? R.drawable.focused_save_btn : R.drawable.focused_btn_accent);
        tvLiveLayoutModern.setBackgroundResource(isModern ? R.drawable.focused_btn_accent : R.drawable.focused_save_btn);
        tvLiveLayoutClassic.setTextColor(isModern ? ColorUtils.colorTitle(this) : ColorUtils.colorWhite(this));
        tvLiveLayoutModern.setTextColor(isModern ? ColorUtils.colorWhite(this) : ColorUtils.colorTitle(this));
    }
}
