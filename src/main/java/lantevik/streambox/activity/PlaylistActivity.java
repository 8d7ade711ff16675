/*
 * Runs the landscape home screen. It shows network type, today's date and the account name, and
 * sends seven tap targets to PlaylistClickListener by index. Shimmer placeholders on the live and
 * movie tiles follow SessionPrefs.isShimmerHome. On devices that are not TV boxes, it requests ad
 * consent and preloads rewarded and interstitial ads from AdConfig settings. onResume reads the
 * global AdConfig flags settingsChanged and isRecreate, resets each to false, and then refreshes
 * the shimmers or recreates the activity.
 */
package lantevik.streambox.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.w0_2;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.ShimmerEffects;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.NetworkUtils;

import ads.InterstitialLoadCallback;
import adcallbacks.RewardedLoadListener;

import com.beeplayer.pro.R;
import com.bumptech.glide.d_2;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import config.AdConfig;

import consent.ConsentManager;

import app.callbacks.DialogHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import app.handlers.ActivityTask2;
import app.handlers.InsetPaddingListener;
import app.handlers.PlaylistClickListener;

import app.settings.SessionPrefs;

import setup.ActivityInitializer;

import styling.DialogStyler;

import theme.ThemeHelper;

public class PlaylistActivity  extends BaseActivity {

    /**
     * These placeholders are shown or hidden only through updateShimmerVisibility.
     */
    public ShimmerEffects liveShimmer, movieShimmer;
    public SessionPrefs accountSession;

    @Override
    public final int getLayoutResourceId() {
        return R.layout.activity_themes_one_ui_playlist;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        ThemeHelper.apply(this);

        /*
          Apply the inset listener to the root view
         */
        View root = findViewById(R.id.theme_bg);
        ViewCompat.setOnApplyWindowInsetsListener(root, new InsetPaddingListener(2));

        ActivityInitializer.setupWindow(this);
        ActivityInitializer.setupSystemUi(this);

        w0_2 backPressedCallback = new w0_2(this, 12);
        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);

        findViewById(R.id.theme_bg).setBackgroundResource(d_2.o(this));

        accountSession = new SessionPrefs(this, 2);

        ImageView wifiIcon = findViewById(R.id.iv_wifi);

        // The checks run in order, so a later match replaces the wifi-off icon. For example, an
        // ethernet-only connection fails the mobile and wifi checks and ends with the ethernet
        // icon. With no connection, all three checks fail and wifi-off stays.
        if (!NetworkUtils.isConnected(this)) {
            wifiIcon.setImageResource(R.drawable.ic_wifi_off);
        }
        if (NetworkUtils.isConnectedMobile(this)) {
            wifiIcon.setImageResource(R.drawable.selector_none);
        } else if (NetworkUtils.isConnectedWifi(this)) {
            wifiIcon.setImageResource(R.drawable.ic_wifi);
        } else if (NetworkUtils.isConnectedEthernet(this)) {
            wifiIcon.setImageResource(R.drawable.ic_ethernet);
        }

        TextView iv_date = findViewById(R.id.iv_app_date);
        try {
            // The pattern gives the abbreviated weekday, the day without a leading zero, the short
            // month name and a four-digit year, in the device's default locale.
            SimpleDateFormat sdf = new SimpleDateFormat("EEE, d MMM yyyy");
            Date resultDate = Calendar.getInstance().getTime();
            iv_date.setText(sdf.format(resultDate));
        } catch (Exception ignored) {}

        TextView userName = findViewById(R.id.tv_user_name);
        try {
            // Joins the string resource label with a space and the account name; failures leave
            // the view unchanged.
            userName.setText(getString(R.string.user_list_user_name) + " " + accountSession.getAnyName());
        } catch (Exception ignored) {}

        findViewById(R.id.iv_notifications).setOnClickListener(new PlaylistClickListener(this, 0));

        findViewById(R.id.iv_file_download).setOnClickListener(new PlaylistClickListener(this, 1));

        findViewById(R.id.iv_profile_re).setOnClickListener(new PlaylistClickListener(this, 2));

        findViewById(R.id.iv_settings).setOnClickListener(new PlaylistClickListener(this, 3));

        findViewById(R.id.select_multiple_screen).setOnClickListener(new PlaylistClickListener(this, 4));

        findViewById(R.id.select_live).setOnClickListener(new PlaylistClickListener(this, 5));

        findViewById(R.id.select_movie).setOnClickListener(new PlaylistClickListener(this, 6));

        // On TV boxes the live tile gets focus at once, so D-pad navigation has a starting point.
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.select_live).requestFocus();
        }

        liveShimmer = findViewById(R.id.shimmer_view_live);
        movieShimmer = findViewById(R.id.shimmer_view_movie);
        updateShimmerVisibility();

        // Consent and ad loading are skipped entirely on TV boxes.
        if (!DeviceUtils.isTvBox(this)) {
            ConsentManager consentManager = new ConsentManager((Activity) this);
            consentManager.request();

            // A rewarded ad is preloaded if any one of the five flags is set.
            if (AdConfig.rewardedEnabled1 || AdConfig.rewardedEnabled2 || AdConfig.rewardedEnabled3 || AdConfig.rewardedEnabled4 || AdConfig.rewardedEnabled5) {
                RewardedAd.load(getApplicationContext(), AdConfig.rewardedAdUnitId, new AdRequest.Builder().build(), new RewardedLoadListener());
            }

            // Boolean.TRUE.equals treats null as false. The interstitial request carries "npa" =
            // "1", the AdMob extra that asks for non-personalized ads.
            if (Boolean.TRUE.equals(AdConfig.nonPersonalizedAds)) {
                InterstitialAd.load(getApplicationContext(), AdConfig.interstitialAdUnitId, new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, DialogStyler.buildExtras("npa", "1")).build(), new InterstitialLoadCallback());
            }
        }

        permission.PermissionManager.getInstance().requestPermission(false, new permission.PermissionCallback());

        // Runs ActivityTask2 on the main thread 600 ms after onCreate, after the views above are
        // set up.
        new Handler(Looper.getMainLooper()).postDelayed(new ActivityTask2(this, 2), 600L);
    }

    public final void updateShimmerVisibility() {
        // Only an explicit FALSE hides the shimmers; TRUE or null shows them.
        if (Boolean.FALSE.equals(accountSession.isShimmerHome())){
            liveShimmer.setVisibility(View.GONE);
            movieShimmer.setVisibility(View.GONE);
        } else {
            liveShimmer.setVisibility(View.VISIBLE);
            movieShimmer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens the exit dialog and is consumed, so the activity is not finished
        // here.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            DialogHelper.showExitDialog(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onResume() {
        // The flag is cleared before it is acted on, so one change is handled only once.
        if (Boolean.TRUE.equals(AdConfig.settingsChanged)){
            AdConfig.settingsChanged = false;
            updateShimmerVisibility();
        }
        if (Boolean.TRUE.equals(AdConfig.isRecreate)) {
            AdConfig.isRecreate = false;
            // recreate() is called before super.onResume, and the new instance runs onCreate again
            // with the current settings.
            recreate();
        }
        super.onResume();
    }

}
