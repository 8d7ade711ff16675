/*
 * Shows a landscape programme guide: a header of half-hour time slots beside a channel list and a
 * programme grid in two vertical RecyclerViews. The time window runs from one hour before now,
 * floored to a half hour, to five hours after now, rounded up. Horizontal scrolling from the
 * header or from any row goes through syncScrollTo, which copies one offset to the header, the
 * attached rows and the adapter, then moves the "now" line. Selection is shared through
 * selectedIndex and both adapters' selectedPosition, and BackgroundTask is started last, after the
 * views and the header exist.
 */
package lantevik.streambox.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beeplayer.pro.R;
import com.bumptech.glide.d_2;

import theme.ThemeHelper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;

import app.settings.SessionPrefs;

import lantevik.streambox.utils.helper.MainHelper;
import lantevik.streambox.utils.helper.PreferenceHelper;
import lantevik.streambox.utils.view.SyncHorizontalScrollView;

import app.epg.LiveListAdapter;

import setup.ActivityInitializer;

import app.handlers.BackgroundTask;
import app.handlers.EpgScrollListener;
import app.handlers.InsetPaddingListener;
import app.handlers.ScrollSyncListener;

import androidx.core.view.ViewCompat;

import app.adapter.EpgTimelineAdapter;

import config.AdConfig;

public class EPGOneActivity extends BaseActivity {

    public ExecutorService executor;
    public lantevik.streambox.utils.helper.PreferenceHelper favoritesHelper;
    /**
     * Stays "0" when the intent has no "cat_id" extra.
     */
    public String categoryId = "0";
    
    // Views
    public TextView dateLabel;
    public LinearLayout timelineContainer;
    public SyncHorizontalScrollView headerScroll;
    public View nowIndicatorHeader;
    public View nowIndicatorBody;
    public ProgressBar progressBar;
    public RecyclerView liveRecycler;
    public RecyclerView epgRecycler;

    public LiveListAdapter liveListAdapter;
    public EpgTimelineAdapter epgListAdapter;
    
    public final ArrayList liveChannels = new ArrayList<>();
    public final ArrayList epgPrograms = new ArrayList<>();
    
    public int selectedIndex = 0;
    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    public SessionPrefs categoryAdapter;
    public long windowStart;
    public long windowEnd;
    public int pixelsPerMinute;
    public int channelColumnWidth;
    public int scrollOffset;
    public boolean isSyncing;
    public boolean isRefreshing;

    /**
     * One slot is 1,800,000 ms; both window edges and each header slot step by it.
     */
    private static final long HALF_HOUR_MS = 30 * 60 * 1000L;

    /**
     * Integer ceiling to a half-hour multiple: 1,800,001 gives (1,800,001 + 1,799,999) / 1,800,000
     * = 2, so 3,600,000, while an exact multiple such as 3,600,000 is unchanged.
     */
    public static long roundUpToHalfHour(long timeMillis) {
        return ((timeMillis + HALF_HOUR_MS - 1) / HALF_HOUR_MS) * HALF_HOUR_MS;
    }

    @Override public final int getLayoutResourceId() { return R.layout.activity_epg_one; }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Orientation is requested before super.onCreate so the activity is set up in landscape
        // from the start.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        ThemeHelper.apply(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetPaddingListener(11));
        ActivityInitializer.setupWindow(EPGOneActivity.this);
        ActivityInitializer.setupSystemBars(EPGOneActivity.this);
        findViewById(R.id.theme_bg).setBackgroundResource(d_2.o(this));

        View ivBackPage = findViewById(R.id.iv_back_page);
        ivBackPage.setOnClickListener(v -> finish());
        if (DeviceUtils.isTvBox(EPGOneActivity.this)) ivBackPage.setVisibility(View.GONE);

        Intent intent = getIntent();
        if (intent.hasExtra("cat_id")) {
            categoryId = intent.getStringExtra("cat_id");
        }

        favoritesHelper = new PreferenceHelper(EPGOneActivity.this);
        // Must exist before buildTimeHeader, which reads isTimeFormat24 from it.
        categoryAdapter = new SessionPrefs(EPGOneActivity.this, 2);

        // Initialize Views
        dateLabel = findViewById(R.id.tv_guide_date);
        timelineContainer = findViewById(R.id.ll_time_header);
        headerScroll = findViewById(R.id.hsv_header);
        nowIndicatorHeader = findViewById(R.id.v_now_indicator_header);
        nowIndicatorBody = findViewById(R.id.v_now_indicator_body);
        
        // Both sizes are in pixels; at density 2.0, pixelsPerMinute is 8, so a 30-minute slot is
        // 240 px wide.
        pixelsPerMinute = dpToPx(4);
        channelColumnWidth = dpToPx(90);

        long now = System.currentTimeMillis();
        // Example: now 10:10 gives 9:10 floored to 9:00, and windowEnd is 15:10 rounded up to
        // 15:30.
        windowStart = (now - 60 * 60 * 1000L) / HALF_HOUR_MS * HALF_HOUR_MS; // One hour back, aligned to a half-hour slot
        windowEnd = roundUpToHalfHour(now + 5 * 60 * 60 * 1000L);

        DateFormat dateFormat = new SimpleDateFormat("EEE, dd MMM yyyy", Locale.getDefault());
        dateLabel.setText(dateFormat.format(new Date()));

        progressBar = findViewById(R.id.pb);
        
        liveRecycler = findViewById(R.id.rv_live);
        liveRecycler.setLayoutManager(new LinearLayoutManager(this, 1, false));
        liveRecycler.setNestedScrollingEnabled(false);
        liveRecycler.setHasFixedSize(true);

        epgRecycler = findViewById(R.id.rv_epg);
        epgRecycler.setLayoutManager(new LinearLayoutManager(this, 1, false));
        epgRecycler.setNestedScrollingEnabled(false);
        epgRecycler.setHasFixedSize(true);

        // Sync Scrolling
        liveRecycler.addOnScrollListener(new ScrollSyncListener(this, 0));
        epgRecycler.addOnScrollListener(new ScrollSyncListener(this, 1));

        headerScroll.setScrollListener(new EpgScrollListener(this));

        // Initial Setup
        buildTimeHeader();

        // Posted so the scroll runs after layout, when the header and rows can take a scroll
        // position.
        headerScroll.post(() -> scrollToNow());

        new BackgroundTask(this).execute();
        
        LinearLayout adContainer = findViewById(R.id.ll_adView);
        MainHelper mainHelper = new MainHelper(this);
        mainHelper.showBannerAd(adContainer, AdConfig.EPG_ADS);
    }

    /**
     * Rebuilds the header from scratch, so calling it again gives no duplicate slots. With the
     * 9:00–15:30 window the loop adds 13 slots (9:00 through 15:00), since time < windowEnd
     * excludes 15:30.
     */
    public final void buildTimeHeader() {
        timelineContainer.removeAllViews();

        final SimpleDateFormat timeFormat = new SimpleDateFormat(
                !categoryAdapter.isTimeFormat24() ? "EEE dd MMM\nhh:mm a" : "EEE dd MMM\nHH:mm", Locale.getDefault());
        int slotWidthPx = 30 * pixelsPerMinute;
        for (long time = windowStart; time < windowEnd; time += HALF_HOUR_MS) {
            TextView slot = (TextView) getLayoutInflater().inflate(R.layout.row_epg_timeline_slot, timelineContainer, false);
            slot.setText(timeFormat.format(new Date(time)));
            slot.setWidth(slotWidthPx);
            timelineContainer.addView(slot);
        }

        updateNowIndicator(scrollOffset);
    }

    /**
     * Out-of-range indices, including any index while liveChannels is empty, are ignored. Both
     * lists are refreshed and scrolled to the same index so each channel row stays beside its
     * programme row.
     */
    public final void selectChannel(int index, boolean scroll) {
        if (index < 0 || index >= liveChannels.size()) return;
        selectedIndex = index;
        if (liveListAdapter != null) {
            liveListAdapter.selectedPosition = index;
            liveListAdapter.notifyDataSetChanged();
        }
        if (epgListAdapter != null) {
            epgListAdapter.selectedPosition = index;
            epgListAdapter.notifyDataSetChanged();
        }
        if (scroll) {
            liveRecycler.smoothScrollToPosition(index);
            epgRecycler.smoothScrollToPosition(index);
        }
    }

    public final void scrollToNow() {
        // Minutes since windowStart are truncated, then turned into pixels and moved left by 120
        // dp so "now" sits that far from the left edge. Example at 8 px/min and density 2.0: 70
        // min gives 560 − 240 = 320, and results below zero clamp to 0.
        int scrollTo = Math.max(0, (int) ((System.currentTimeMillis() - windowStart) / 60000L * pixelsPerMinute) - dpToPx(120));
        syncScrollTo(scrollTo, null);
    }

    /**
     * scrollX is subtracted because the indicator is translated in viewport coordinates, not
     * content coordinates. Outside the window both markers are hidden instead of being placed
     * off-grid.
     */
    public final void updateNowIndicator(int scrollX) {
        long now = System.currentTimeMillis();
        if (now < windowStart || now > windowEnd) {
            nowIndicatorHeader.setVisibility(View.GONE);
            nowIndicatorBody.setVisibility(View.GONE);
            return;
        }

        int nowOffset = (int) ((now - windowStart) / 60000L * pixelsPerMinute) - scrollX;

        nowIndicatorHeader.setVisibility(View.VISIBLE);
        nowIndicatorBody.setVisibility(View.VISIBLE);

        nowIndicatorHeader.setTranslationX(nowOffset);
        nowIndicatorBody.setTranslationX(nowOffset);
    }

    public final int dpToPx(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    @Override
    public final void onDestroy() {
        // shutdownNow interrupts running tasks; executor stays null when nothing assigned it.
        if (executor != null) executor.shutdownNow();
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key so the default handling does not also run.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        } else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_HOME) {
            d_2.w(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public final void syncScrollTo(int targetScroll, SyncHorizontalScrollView fromView) {
        // Re-entry guard: scrollTo calls below can fire scroll listeners that call back here, and
        // this flag stops that loop. fromView is the view that started the scroll and is not
        // scrolled again; null means every view is moved.
        if (isSyncing) return;
        isSyncing = true;

        scrollOffset = targetScroll;
        if (epgListAdapter != null) {
            // Kept on the adapter because the loop below reaches only rows attached now, and rows
            // bound later do not get this offset from it.
            epgListAdapter.scrollX = scrollOffset;
        }
        
        if (fromView != headerScroll) {
            headerScroll.isProgrammaticScroll = true; // Prevent listener loop
            headerScroll.scrollTo(scrollOffset, 0);
            headerScroll.isProgrammaticScroll = false;
        }
        
        // Sync all visible timeline horizontal scroll views
        for (int i = 0; i < epgRecycler.getChildCount(); i++) {
            View row = epgRecycler.getChildAt(i);
            SyncHorizontalScrollView hsv = row.findViewById(R.id.hsv_row);
            if (hsv != null && hsv != fromView) {
                hsv.isProgrammaticScroll = true;
                hsv.scrollTo(scrollOffset, 0);
                hsv.isProgrammaticScroll = false;
            }
        }
        
        // The "now" line is moved after every view has the new offset, and the guard is cleared
        // last.
        updateNowIndicator(scrollOffset);
        isSyncing = false;
    }
}
