/*
 * Runs the main stream screen. It shows saved streams in a two-column grid, swaps in an
 * empty-state placeholder through updateEmptyState, wires four toolbar buttons, and picks a
 * network icon from the current connection type. On devices that are not TV boxes it shows a
 * banner and may preload rewarded and interstitial ads depending on AdConfig flags, and it
 * requests permissions on every creation. onResume recreates the activity once when
 * AdConfig.isRecreate is set, the back key opens an exit dialog, and onDestroy closes the database
 * helper.
 */
package lantevik.streambox.activity;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.w0_2;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.NetworkUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adcallbacks.InterstitialLoadListener;
import adcallbacks.RewardedLoadListener;

import com.beeplayer.pro.R;
import com.bumptech.glide.d_2;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import theme.ThemeHelper;

import androidx.recyclerview.widget.DefaultItemAnimator;

import java.util.ArrayList;
import java.util.WeakHashMap;

import adloader.AdsLoader;

import lantevik.streambox.utils.helper.DatabaseHelper;

import dialog.DialogStyler;

import app.handlers.ActivityTask;
import app.handlers.ActivityTask2;
import app.handlers.InsetPaddingListener;
import app.handlers.SingleStreamClickListener;

import viewsupport.ViewInsetsHelper;
import viewsupport.ViewTagStore;

import config.AdConfig;

import app.callbacks.DialogHelper;

import window.ActivityInitializer;

import permission.PermissionCallback;
import permission.PermissionManager;


public class SingleStreamActivity extends BaseActivity {

    /**
     * Created empty in onCreate; updateEmptyState chooses between the list and the placeholder
     * based only on whether it holds any element.
     */
    public ArrayList streams;
    /**
     * Opened in onCreate and closed in onDestroy.
     */
    public DatabaseHelper streamAdapter;
    public RecyclerView streamList;
    public FrameLayout emptyContainer;

    @Override
    public final int getLayoutResourceId() {
        return R.layout.activity_themes_single_stream;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        ThemeHelper.applyTheme(this);

        View themeBg = findViewById(R.id.theme_bg);
        InsetPaddingListener insetsListener = new InsetPaddingListener(22);
        WeakHashMap insetViews = ViewTagStore.views;
        ViewInsetsHelper.setInsetsListener(themeBg, insetsListener);

        ActivityInitializer.setupWindow(this);
        ActivityInitializer.setupStatusBar(this);

        getOnBackPressedDispatcher().addCallback(this, new w0_2(this, 18));

        findViewById(R.id.theme_bg).setBackgroundResource(d_2.o(this));

        streamAdapter = new DatabaseHelper(this);
        streams = new ArrayList<>();
        emptyContainer = findViewById(R.id.fl_empty);
        streamList = findViewById(R.id.rv);
        
        // Two columns are set both in the constructor and through setSpanCount, so each row holds
        // two streams.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setSpanCount(2);
        streamList.setLayoutManager(gridLayoutManager);
        streamList.setItemAnimator(new DefaultItemAnimator());

        // Started only after streams, streamAdapter, emptyContainer and streamList are assigned,
        // so these fields of the activity it receives are already set.
        new ActivityTask(this, 8).execute();

        findViewById(R.id.iv_settings).setOnClickListener(new SingleStreamClickListener(this, 0));
        findViewById(R.id.iv_notifications).setOnClickListener(new SingleStreamClickListener(this, 1));
        findViewById(R.id.iv_file_download).setOnClickListener(new SingleStreamClickListener(this, 2));
        findViewById(R.id.ll_url_add).setOnClickListener(new SingleStreamClickListener(this, 3));
        
        // check wifi connected or not
        ImageView iv_wifi = findViewById(R.id.iv_wifi);
        // The offline icon can be replaced by the checks below; when the device is connected but
        // none of mobile, Wi-Fi or Ethernet matches, the layout's own icon stays.
        if (!NetworkUtils.isConnected(this)) {
            iv_wifi.setImageResource(R.drawable.ic_wifi_off);
        }
        // Mobile is checked first, so a device reporting both mobile and Wi-Fi gets the mobile
        // icon.
        if (NetworkUtils.isConnectedMobile(this)) {
            iv_wifi.setImageResource(R.drawable.selector_none);
        } else if (NetworkUtils.isConnectedWifi(this)) {
            iv_wifi.setImageResource(R.drawable.ic_wifi);
        } else if (NetworkUtils.isConnectedEthernet(this)) {
            iv_wifi.setImageResource(R.drawable.ic_ethernet);
        }

        // Posted to the main looper to run 600 ms after onCreate rather than immediately.
        new Handler(Looper.getMainLooper()).postDelayed(new ActivityTask2(this, 14), 600);


        if (!DeviceUtils.isTvBox(this)) {
            // None of the ad setup runs on TV boxes.
            new AdsLoader((Activity) this).showBanner();

            // The rewarded ad is loaded when any of the five network flags is on, using a plain
            // request without the npa extra.
            if (AdConfig.adNetworkEnabled1 || AdConfig.adNetworkEnabled2 || AdConfig.adNetworkEnabled3 || AdConfig.adNetworkEnabled4 || AdConfig.adNetworkEnabled5) {
                AdRequest adRequest = new AdRequest.Builder().build();
                RewardedAd.load(getApplicationContext(), AdConfig.rewardedAdUnitId, adRequest, new RewardedLoadListener());
            }

            // Boolean.TRUE.equals treats a null npaEnabled as false, and in that case no
            // interstitial is requested at all.
            if (Boolean.TRUE.equals(AdConfig.npaEnabled)) {
                // 1 is npa true
                Bundle extras = DialogStyler.bundleOf("npa", "1");

                AdRequest adRequest = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();

                // The application context is used for both ad loads instead of the activity.
                InterstitialAd.load(getApplicationContext(), AdConfig.interstitialAdUnitId, adRequest, new InterstitialLoadListener());
            }
        }

        // Request permissions
        PermissionManager.getInstance().requestPermission(false, new PermissionCallback());

    }

    @Override
    public final void onDestroy() {
        try {
            // Any exception from close is swallowed so super.onDestroy still runs.
            streamAdapter.close();
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of BACK is consumed to show the exit dialog; every other key goes to
        // the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            DialogHelper.showExitDialog(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onResume() {
        if (Boolean.TRUE.equals(AdConfig.isRecreate)) {
            // The flag is cleared before recreate so the new instance's onResume does not recreate
            // again in a loop.
            AdConfig.isRecreate = Boolean.FALSE;
            recreate();
        }
        super.onResume();
    }

    public final void updateEmptyState() {
        if (!streams.isEmpty()) {
            streamList.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
        } else {
            if (DeviceUtils.isTvBox(this)) {
                // When the list is empty on a TV box, focus moves to the add-URL control since
                // there are no grid items to focus.
                findViewById(R.id.ll_url_add).requestFocus();
            }
            streamList.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            // Old children are removed before inflating, so calling this method repeatedly never
            // stacks placeholders.
            emptyContainer.removeAllViews();
            // Inflated without a parent, so the row's root layout params are not applied before
            // addView.
            View emptyView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_empty, null);
            // hide the secondary empty message
            emptyView.findViewById(R.id.tv_empty_msg_sub).setVisibility(View.GONE);
            emptyContainer.addView(emptyView);
        }
    }
}
