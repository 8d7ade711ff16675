/*
 * Shows the details screen for one series, locked to landscape, using the series id, name, rating
 * and cover passed as intent extras. onCreate binds the views, wires DetailsSeriesClickListener
 * codes to the back, favourite, play and filter controls, sets up a horizontal episode list, then
 * calls fetchSeriesInfo to request get_series_info through SeriesInfoTask and MultiCallback.
 * populateEpisodes rebuilds filteredEpisodes from allEpisodes using seasonFilter and the
 * episode-order preference. It then refreshes the adapter, the duration views and the empty
 * message, so allEpisodes must be filled before it is called.
 */
package lantevik.streambox.activity;

import model.SeriesEpisode;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.FormatUtils;
import androidx.nemosofts.utils.NetworkUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beeplayer.pro.R;

import app.loader.SeriesInfoTask;
import app.ui.AppUtils;

import edge.ThemeHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.WeakHashMap;

import app.settings.SessionPrefs;

import lantevik.streambox.utils.helper.DatabaseHelper;
import lantevik.streambox.utils.helper.MainHelper;
import lantevik.streambox.utils.helper.PreferenceHelper;

import app.media.MultiCallback;

import app.handlers.DetailsSeriesClickListener;
import app.handlers.InsetPaddingListener;
import app.handlers.SeriesEpisodePlayCallback;

import insets.InsetsHelper;
import insets.ViewRegistry;

import app.adapter.EpisodeAdapter;

import config.AdConfig;

public class DetailsSeriesActivity extends BaseActivity {

    /**
     * Zero; as the string "0" it is the default series id and the season filter that means every
     * season.
     */
    public static final int DEFAULT_VALUE = 0;
    public int index = 0, backgroundRes;
    public String seriesId = DEFAULT_VALUE + "";
    public String seriesName = "";
    public String seriesRating = "";
    public String seriesCover = "";
    /**
     * "0" means every season; any other value must equal an episode's season string exactly for
     * that episode to be listed.
     */
    public String seasonFilter = DEFAULT_VALUE + "";
    public ImageView ivDuration, ivFav;
    public LinearLayout llPage;
    public TextView tvPageTitle, tvRating, tvGenre, tvRelease, tvPlot, tvDuration, tvDurationSep, tvPlayMovie;
    public FrameLayout flShimmer;
    public ProgressDialog progressDialog;
    public MainHelper adsHelper;
    /**
     * Raw lists; populateEpisodes casts each element of allEpisodes to SeriesEpisode.
     */
    public ArrayList seasons, allEpisodes, filteredEpisodes;
    public EpisodeAdapter episodeAdapter;

    public RecyclerView rvEpisodes;
    public DatabaseHelper playbackStore;
    public SessionPrefs appPrefs;

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_details_series;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        ThemeHelper.apply(this);

        View themeBg = findViewById(R.id.theme_bg_details);
        InsetPaddingListener insetListener = new InsetPaddingListener(8);
        WeakHashMap views = ViewRegistry.views;
        InsetsHelper.setInsetsListener(themeBg, insetListener);

        screen.ActivityInitializer.prepareWindow(this);
        screen.ActivityInitializer.prepareScreen(this);

        backgroundRes = com.bumptech.glide.d_2.o(this);

        ((ImageView) findViewById(R.id.iv_bg_blur)).setImageResource(backgroundRes);
        ((ImageView) findViewById(R.id.iv_alpha)).setImageResource(backgroundRes);

        // Back Page
        findViewById(R.id.iv_back_page).setOnClickListener(new DetailsSeriesClickListener(this, 3));

        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        // These replace the defaults above and may be null when an extra is absent.
        seriesId = getIntent().getStringExtra("series_id");
        seriesName = getIntent().getStringExtra("series_name");
        seriesRating = getIntent().getStringExtra("series_rating");
        seriesCover = getIntent().getStringExtra("series_cover");

        adsHelper = new MainHelper(this);
        playbackStore = new DatabaseHelper(this);
        appPrefs = new SessionPrefs(this, 2);

        // This second MainHelper, built with SeriesEpisodePlayCallback, replaces the one made
        // above and is the helper that shows the banner.
        adsHelper = new MainHelper(this, new SeriesEpisodePlayCallback(this));

        seasons = new ArrayList<>();
        allEpisodes = new ArrayList<>();
        filteredEpisodes = new ArrayList<>();

        progressDialog = new ProgressDialog(this);
        
        LinearLayout adContainer = findViewById(R.id.ll_adView);
        adsHelper.showBannerAd(adContainer, AdConfig.bannerSeriesDetails);

        llPage = findViewById(R.id.ll_page);
        flShimmer = findViewById(R.id.fl_shimmer);

        tvPageTitle = findViewById(R.id.tv_page_title);
        tvRelease = findViewById(R.id.tv_release);
        tvRating = findViewById(R.id.tv_rating);
        tvGenre = findViewById(R.id.tv_genre);
        tvPlot = findViewById(R.id.tv_plot);
        tvDuration = findViewById(R.id.tv_duration);
        ivDuration = findViewById(R.id.iv_duration);
        tvDurationSep = findViewById(R.id.ll_duration_sep);
        tvPlayMovie = findViewById(R.id.tv_play_movie);
        ivFav = findViewById(R.id.iv_fav);

        // On Click
        findViewById(R.id.ll_fav).setOnClickListener(new DetailsSeriesClickListener(this, 0));
        findViewById(R.id.ll_play_movie).setOnClickListener(new DetailsSeriesClickListener(this, 1));
        findViewById(R.id.iv_filter).setOnClickListener(new DetailsSeriesClickListener(this, 2));

        rvEpisodes = findViewById(R.id.rv_episodes);
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        rvEpisodes.setLayoutManager(manager);
        // Nested scrolling is turned off so the horizontal episode list does not take part in the
        // parent's nested scrolling.
        rvEpisodes.setNestedScrollingEnabled(false);
        fetchSeriesInfo();
    }

    /**
     * With no network this shows a toast and returns, with no retry. Otherwise it posts
     * get_series_info with series_id set to seriesId and the decoded credentials from
     * SessionPrefs.
     */
    public void fetchSeriesInfo() {
        if (!NetworkUtils.isConnected(this)) {
            Toasty.makeText(
                    this,
                    getString(R.string.err_internet_not_connected),
                    0
            );
            return;
        }
        new SeriesInfoTask(this, new MultiCallback(this, 6), AppUtils.buildActionBody(
                "get_series_info",
                "series_id",
                seriesId,
                appPrefs.getDecodedUsername(),
                appPrefs.getDecodedPassword()
        )).execute();
    }

    public void populateEpisodes() {

        // With no episodes at all, only the empty message is shown and the adapter and duration
        // views are left as they are.
        if (allEpisodes.isEmpty()) {
            findViewById(R.id.tv_empty_msg).setVisibility(View.VISIBLE);
            return;
        }

        if (!filteredEpisodes.isEmpty()) {
            filteredEpisodes.clear();
        }

        // For example, with seasonFilter "2" and episodes in seasons 1, 2 and 2, two episodes are
        // kept. A null season on an episode throws here.
        if(!seasonFilter.equals(DEFAULT_VALUE + "")) {
            for (Object obj : allEpisodes) {
                SeriesEpisode episode = (SeriesEpisode) obj;
                if (episode.season.equals(seasonFilter)) {
                    filteredEpisodes.add(episode);
                }
            }
        } else {
            filteredEpisodes.addAll(allEpisodes);
        }

        // When the episodes_order preference is enabled, the filtered list is reversed in place,
        // after filtering, so only the shown order changes.
        if (!filteredEpisodes.isEmpty() && Boolean.TRUE.equals(new PreferenceHelper(this).isEnabled("episodes_order"))){
            Collections.reverse(filteredEpisodes);
        }

        // A non-empty result gets a new adapter each time. An empty result keeps the existing
        // adapter and only notifies it.
        if (!filteredEpisodes.isEmpty()) {
            episodeAdapter = new EpisodeAdapter(this, filteredEpisodes, seriesCover, new SeriesEpisodePlayCallback(this));
            rvEpisodes.setAdapter(episodeAdapter);
        } else if (episodeAdapter != null){
            episodeAdapter.notifyDataSetChanged();
        }

        // Duration
        if (!filteredEpisodes.isEmpty()) {
            // The duration shown comes from the first filtered episode, which is the last one when
            // the order is reversed.
            String episodeDuration = "";
            try {
                SeriesEpisode sd = (SeriesEpisode) filteredEpisodes.get(0);
                episodeDuration = FormatUtils.formatTimeDuration(sd.duration);
            } catch (Exception ignored) {
            }

            // If formatting fails or yields nothing, the duration text, icon and separator are all
            // hidden together.
            boolean hasDuration = episodeDuration != null && !episodeDuration.isEmpty();
            tvDuration.setVisibility(hasDuration ? View.VISIBLE : View.GONE);
            ivDuration.setVisibility(hasDuration ? View.VISIBLE : View.GONE);
            tvDurationSep.setVisibility(hasDuration ? View.VISIBLE : View.GONE);
            if (hasDuration) {
                tvDuration.setText(episodeDuration);
            }
        }

        // The empty message follows the filtered list, so a season filter with no matches shows
        // it.
        findViewById(R.id.tv_empty_msg).setVisibility(filteredEpisodes.isEmpty() ? View.VISIBLE : View.GONE);

    }

    /**
     * The shimmer setting decides which loader was shown: with shimmer on, the placeholder is
     * hidden and its children removed; otherwise the progress dialog is dismissed if it is
     * showing.
     */
    public void hideLoading() {

        if (Boolean.TRUE.equals(appPrefs.isShimmerDetails())) {
            flShimmer.setVisibility(View.GONE);
            flShimmer.removeAllViews();
        } else {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only key-down events are handled here. Back finishes the screen and Home goes to d_2.w;
        // both are consumed, and any other key goes to the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_HOME) {
                com.bumptech.glide.d_2.w(this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
