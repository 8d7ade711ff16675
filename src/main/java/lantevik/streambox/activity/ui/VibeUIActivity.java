/*
 * Runs a landscape tabbed home screen: a ViewPager filled by TabPagerAdapter plus three menu
 * icons, one per page type. Page changes go to VibePageChangeListener, and icon clicks go to
 * VibeMenuClickListener with a selector number. highlightMenu keeps one icon marked for positions
 * 0 to 2, and onResume recreates the activity once when the static recreate flag is set.
 */
package lantevik.streambox.activity.ui;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.IconView;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.viewpager.widget.ViewPager;

import com.beeplayer.pro.R;
import com.bumptech.glide.d_2;

import app.ui.AppUtils;

import config.AdConfig;

import theme.ThemeHelper;
import screen.ActivityInitializer;

import app.ui.callbacks.CallbackHub;
import app.ui.callbacks.BackPressCallback;
import app.ui.callbacks.VibeMenuClickListener;
import app.ui.callbacks.VibePageChangeListener;
import app.ui.callbacks.TabPagerAdapter;

import insets.ViewInsets;

import permission.PermissionManager;
import permission.PermissionCallback;

public class VibeUIActivity extends BaseActivity {

    public ViewPager viewPager;
    public IconView liveMenuIcon;
    public IconView movieMenuIcon;
    public IconView seriesMenuIcon;

    @Override
    public final int getLayoutResourceId() {
        return R.layout.activity_themes_vibe_ui;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);

        ThemeHelper.applyTheme(this);
        ViewInsets.setInsetsListener(findViewById(R.id.theme_bg), new CallbackHub(9));

        ActivityInitializer.setupWindow(this);
        ActivityInitializer.setupScreen(this);

        findViewById(R.id.theme_bg).setBackgroundResource(d_2.o(this));

        AppUtils.setNetworkIcon(findViewById(R.id.iv_wifi), this);

        movieMenuIcon = findViewById(R.id.btn_menu_movies);
        liveMenuIcon = findViewById(R.id.btn_menu_live);
        seriesMenuIcon = findViewById(R.id.btn_menu_series);

        viewPager = findViewById(R.id.container);

        // Up to four pages on each side of the current one stay alive, so switching between tabs
        // does not rebuild their fragments.
        viewPager.setOffscreenPageLimit(4);
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        viewPager.addOnPageChangeListener(new VibePageChangeListener(this));

        // Set Default selected Tab
        highlightMenu(DEFAULT_INDEX);

        // The selectors 0 movies, 1 live and 2 series follow the same order as highlightMenu's
        // cases. Profile and notifications use 3 and 4.
        movieMenuIcon.setOnClickListener(new VibeMenuClickListener(this, 0));
        liveMenuIcon.setOnClickListener(new VibeMenuClickListener(this, 1));
        seriesMenuIcon.setOnClickListener(new VibeMenuClickListener(this, 2));

        findViewById(R.id.iv_profile).setOnClickListener(new VibeMenuClickListener(this, 3));
        findViewById(R.id.iv_notifications).setOnClickListener(new VibeMenuClickListener(this, 4));


        PermissionManager.getInstance().requestPermission(false, new PermissionCallback());
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 2));

        // On TV boxes the movies icon takes the first focus for D-pad navigation.
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.btn_menu_movies).requestFocus();
        }

    }

    /**
     * All three icons are reset to the inactive background first, so at most one ends up active.
     * For example, position 1 marks only live; a position outside 0 to 2 leaves all three
     * inactive.
     */
    public final void highlightMenu(int position) {

        movieMenuIcon.setBackgroundResource(R.drawable.focused_menu);
        liveMenuIcon.setBackgroundResource(R.drawable.focused_menu);
        seriesMenuIcon.setBackgroundResource(R.drawable.focused_menu);

        switch (position) {
            case 0: // Movies
                movieMenuIcon.setBackgroundResource(R.drawable.focused_menu_active);
                break;
            case 1: // Live
                liveMenuIcon.setBackgroundResource(R.drawable.focused_menu_active);
                break;
            case 2: // Series
                seriesMenuIcon.setBackgroundResource(R.drawable.focused_menu_active);
                break;

        }
    }
    @Override
    public final void onResume() {
        // The flag is cleared before recreate so the new instance does not recreate again on its
        // own onResume.
        if (Boolean.TRUE.equals(AdConfig.isRecreate)){
            AdConfig.isRecreate = false;
            recreate();
        }
        super.onResume();
    }

    /**
     * This is the start position given to highlightMenu in onCreate; 0 marks the Movies icon.
     */
    public static final int DEFAULT_INDEX = 0;

}
