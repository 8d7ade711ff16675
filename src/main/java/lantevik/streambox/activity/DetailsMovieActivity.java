/*
 * Shows the details screen for one movie, locked to landscape, using the stream id, name, icon and
 * rating passed as intent extras. onCreate binds the views and sets the Play or Resume state from
 * stored seek data. It wires the buttons to ButtonClickHandler codes, reorders the layout on TV
 * boxes and registers the permission launcher, then calls fetchMovieInfo to request the VOD
 * details through DetailsTask and InfoCallback. Download state is polled: onResume calls
 * refreshDownloadProgress, which reposts refreshTask every second on uiHandler until onPause
 * removes it. buildCastList and updateDownloadStatus read the movieInfo and downloadState fields,
 * so those must be set before the methods are called.
 */
package lantevik.streambox.activity;

import model.CastMember;
import model.DownloadItem;
import model.DownloadState;
import model.MovieInfo;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.NetworkUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beeplayer.pro.R;

import app.loader.DetailsTask;
import app.ui.AppUtils;

import edge.ThemeHelper;

import androidx.recyclerview.widget.DefaultItemAnimator;

import androidx.activity.result.ActivityResultLauncher;

import androidx.core.content.ContextCompat;

import connection.ConnectionCheckCallback;

import java.util.ArrayList;
import java.util.Locale;
import java.util.WeakHashMap;

import app.dispatch.ApiErrorHandler;
import callback.InfoCallback;

import app.settings.SessionPrefs;

import lantevik.streambox.utils.helper.DatabaseHelper;
import lantevik.streambox.utils.helper.MainHelper;

import action.ActivityAction;

import app.handlers.ButtonClickHandler;
import app.handlers.InsetPaddingListener;

import insets.InsetsHelper;
import insets.ViewRegistry;

import app.adapter.CastAdapter;

import config.AdConfig;

public class DetailsMovieActivity extends BaseActivity {

    public ImageView ivPoster;
    public LinearLayout llPage;
    public FrameLayout flShimmer;
    public ProgressDialog progressDialog;
    public ImageView ivFav;
    public ImageView ivDownload;
    public ProgressBar pbDownload;
    public ImageView ivDownloadClose;
    public MainHelper adsHelper;
    public DatabaseHelper playbackStore;
    public SessionPrefs appPrefs;
    public MovieInfo movieInfo;
    public TextView tvPageTitle, tvRelease, tvPlot, tvGenre, tvDirected, tvDuration;
    public ImageView ivStar1, ivStar2, ivStar3, ivStar4, ivStar5;
    public String streamId, streamName, streamIcon, streamRating;
    /**
     * Zero, written to the download bar when no active download matches this movie.
     */
    public static final int DEFAULT_VALUE = 0;
    public int index = 0, backgroundRes;
    public ActivityResultLauncher<String> downloadLauncher;
    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * The Runnable that refreshDownloadProgress reposts on uiHandler; onPause removes it, which
     * ends the one-second polling.
     */
    public final ApiErrorHandler refreshTask = new ApiErrorHandler(this, 16);
    /**
     * Stays null until it is assigned; while it is null, updateDownloadStatus only hides the
     * status text and the downloading flag is not set.
     */
    public DownloadState downloadState;
    public TextView tvDownloadStatus;

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_details_movie;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        ThemeHelper.apply(this);

        View themeBg = findViewById(R.id.theme_bg_details);
        InsetPaddingListener insetListener = new InsetPaddingListener(7);
        WeakHashMap views = ViewRegistry.views;
        InsetsHelper.setInsetsListener(themeBg, insetListener);

        screen.ActivityInitializer.prepareWindow(this);
        screen.ActivityInitializer.prepareScreen(this);

        backgroundRes = com.bumptech.glide.d_2.o(this);

        ((ImageView) findViewById(R.id.iv_bg_blur)).setImageResource(backgroundRes);
        ((ImageView) findViewById(R.id.iv_alpha)).setImageResource(backgroundRes);

        findViewById(R.id.iv_back_page).setOnClickListener(new ButtonClickHandler(this, 0));

        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        progressDialog = new ProgressDialog(this);
        // The extras are read without a default, so any of them may be null; a null streamId makes
        // the equals call in refreshDownloadProgress throw, and that method swallows the
        // exception.
        streamId = getIntent().getStringExtra("stream_id");
        streamName = getIntent().getStringExtra("stream_name");
        streamIcon = getIntent().getStringExtra("stream_icon");
        streamRating = getIntent().getStringExtra("stream_rating");
        adsHelper = new MainHelper(this);
        playbackStore = new DatabaseHelper(this);
        appPrefs = new SessionPrefs(this, 2);

        llPage = findViewById(R.id.ll_page);
        flShimmer = findViewById(R.id.fl_shimmer);

        ivPoster = findViewById(R.id.iv_poster);
        tvPageTitle = findViewById(R.id.tv_page_title);

        ivFav = findViewById(R.id.iv_fav);

        ivDownload = findViewById(R.id.iv_download);
        pbDownload = findViewById(R.id.pb_download);
        ivDownloadClose = findViewById(R.id.iv_download_close);
        tvDownloadStatus = findViewById(R.id.tv_download_status);
        // Starts with the status text hidden, because no download state is known until the first
        // refresh.
        hideDownloadStatus();
        tvDirected = findViewById(R.id.tv_directed);
        tvRelease = findViewById(R.id.tv_release);
        tvDuration = findViewById(R.id.tv_duration);
        tvGenre = findViewById(R.id.tv_genre);
        tvPlot = findViewById(R.id.tv_plot);
        ivStar1 = findViewById(R.id.iv_star_1);
        ivStar2 = findViewById(R.id.iv_star_2);
        ivStar3 = findViewById(R.id.iv_star_3);
        ivStar4 = findViewById(R.id.iv_star_4);
        ivStar5 = findViewById(R.id.iv_star_5);

        ProgressBar progressBar = findViewById(R.id.pr_movies);
        TextView btnPlayMovie = findViewById(R.id.tv_play_movie);
        // When a saved seek exists for this stream, the button reads Resume. The bar is only shown
        // for a positive share watched (0-100). A failed lookup, or a value that does not fit an int
        // (Math.toIntExact throws), hides the bar and does not crash the screen.
        if (playbackStore.hasSeekData("movie_seek", streamId, streamName)) {
            btnPlayMovie.setText(R.string.resume);
            try {
                long duration = playbackStore.getFullSeekData("movie_seek", streamId, streamName);
                if (duration > 0) {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(Math.toIntExact(duration));
                } else {
                    progressBar.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                progressBar.setVisibility(View.GONE);
            }
        } else {
            btnPlayMovie.setText(R.string.play);
            progressBar.setVisibility(View.GONE);
        }

        // On Click
        findViewById(R.id.ll_fav).setOnClickListener(new ButtonClickHandler(this, 1));
        ivDownloadClose.setOnClickListener(new ButtonClickHandler(this, 2));
        findViewById(R.id.ll_play_movie).setOnClickListener(new ButtonClickHandler(this, 3));
        findViewById(R.id.ll_play_trailer).setOnClickListener(new ButtonClickHandler(this, 4));
        findViewById(R.id.ll_images).setOnClickListener(new ButtonClickHandler(this, 5));

        // The banner is placed in ll_adView with the movie-details ad unit from AdConfig.
        LinearLayout adContainer = findViewById(R.id.ll_adView);
        adsHelper.showBannerAd(adContainer, AdConfig.bannerMovieDetails);

        // On TV boxes the Play row is moved in front of the action row, and the buttons get a
        // focus background so remote navigation shows where focus is.
        if (DeviceUtils.isTvBox(this)) {
            View playRow = findViewById(R.id.rl_play_movie);
            View actionsRow = findViewById(R.id.hsv_movie_actions);
            // The move is only done when both rows sit in a ViewGroup, because a row with no
            // parent cannot be moved.
            if (playRow.getParent() instanceof ViewGroup
                    && actionsRow.getParent() instanceof ViewGroup) {

                // Move the Play row above the action row.
                ViewGroup.MarginLayoutParams actionsParams = (ViewGroup.MarginLayoutParams) actionsRow.getLayoutParams();
                ((ViewGroup) playRow.getParent()).removeView(playRow);

                ViewGroup parent = (ViewGroup) actionsRow.getParent();
                LinearLayout.LayoutParams playParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                playParams.topMargin = actionsParams.topMargin;
                // Inserting at the action row's index pushes that row one place down, so Play
                // comes first; the new params are LinearLayout params.
                parent.addView(playRow, parent.indexOfChild(actionsRow), playParams);

                // The action row then gets its own 10sdp top margin below the moved Play row.
                actionsParams.topMargin = getResources().getDimensionPixelSize(R.dimen._10sdp);
                actionsRow.setLayoutParams(actionsParams);
            }

            int[] actionButtons = {
                    R.id.ll_fav,
                    R.id.ll_download,
                    R.id.ll_play_trailer,
                    R.id.ll_images
            };

            for (int id : actionButtons) {
                findViewById(id).setBackgroundResource(R.drawable.focused_details_action_tv);
            }
            // Play takes the initial focus so the remote starts on it.
            findViewById(R.id.ll_play_movie).requestFocus();
        }
        // The launcher is registered in onCreate, because AndroidX requires registration before
        // the activity starts; the grant result goes to ConnectionCheckCallback.
        downloadLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestPermission(),
                new ConnectionCheckCallback(this, 15)
        );
        fetchMovieInfo();
    }

    /**
     * With no network this shows a toast and returns, with no retry. Otherwise it posts
     * get_vod_info with vod_id set to streamId and the decoded username and password from
     * SessionPrefs.
     */
    public void fetchMovieInfo() {
        if (!NetworkUtils.isConnected(this)) {
            Toasty.makeText(
                    this,
                    getString(R.string.err_internet_not_connected),
                    0
            );
            return;
        }
        new DetailsTask(this, new InfoCallback(this, 23), AppUtils.buildActionBody(
                "get_vod_info",
                "vod_id",
                streamId,
                appPrefs.getDecodedUsername(),
                appPrefs.getDecodedPassword()
        )).execute();
    }

    /**
     * A null or empty list hides both the Top Cast heading and the list. Otherwise it fills a
     * horizontal list through CastAdapter, with an ActivityAction for item clicks, and shows both
     * views.
     */
    public void showCast(ArrayList<CastMember> cast) {
        if (cast == null || cast.isEmpty()) {
            findViewById(R.id.tv_top_cast).setVisibility(View.GONE);
            findViewById(R.id.rv_cast).setVisibility(View.GONE);
            return;
        }

        RecyclerView rvCast = findViewById(R.id.rv_cast);
        rvCast.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rvCast.setItemAnimator(new DefaultItemAnimator());
        rvCast.setAdapter(new CastAdapter(
                cast,
                new ActivityAction(4, this, cast),
                1));

        findViewById(R.id.tv_top_cast).setVisibility(View.VISIBLE);
        findViewById(R.id.rv_cast).setVisibility(View.VISIBLE);
    }

    /**
     * Splits movieInfo.cast into names. The string "null" counts as no cast. The separators are a
     * comma, semicolon, slash or pipe, the Arabic comma or semicolon, or a run of two or more
     * spaces. For example, "A B, C; D  E" gives "A B", "C", "D" and "E".
     */
    public ArrayList<CastMember> buildCastList() {
        ArrayList<CastMember> cast = new ArrayList<>();
        String rawCast = movieInfo.cast;
        if (rawCast == null || rawCast.isEmpty() || rawCast.equals("null")) {
            return cast;
        }

        String[] names = rawCast.trim()
                .split("\\s*[,\u060c\u061b;/|]\\s*|\\s{2,}");
        for (String item : names) {
            String name = item.trim();
            // Empty pieces, such as the one between two adjacent separators, are skipped.
            if (!name.isEmpty()) {
                cast.add(new CastMember("", name, ""));
            }
        }
        return cast;
    }

    /**
     * Picks the storage permission by API level: READ_MEDIA_VIDEO from 33, READ_EXTERNAL_STORAGE
     * from 29 to 32, and WRITE_EXTERNAL_STORAGE below 29. If the permission is missing, it
     * launches the request and returns false, so the caller must wait for the result instead of
     * going on.
     */
    public Boolean checkStoragePermission() {
        String permission;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permission = Manifest.permission.READ_MEDIA_VIDEO;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permission = Manifest.permission.READ_EXTERNAL_STORAGE;
        } else {
            permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        }
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            downloadLauncher.launch(permission);
            return false;
        }
        return true;
    }

    /**
     * Scans DownloadService.downloadList for the first non-null item of type "download_movie", or
     * of empty type, whose streamId matches this movie. If one is found, it marks downloadState as
     * downloading and shows the bar, the close icon and a percentage. If none is found, it hides
     * them, resets the bar and shows whether the file is already downloaded.
     */
    @SuppressLint("SetTextI18n")
    public void refreshDownloadProgress() {
        try {
            int activeIndex = -1;
            for (int i = 0; i < DownloadService.downloadList.size(); i++) {
                DownloadItem item = (DownloadItem) DownloadService.downloadList.get(i);
                if (item != null) {
                    String type = item.type;
                    // A null type throws here; the catch below swallows it and polling goes on.
                    if (type.isEmpty() || "download_movie".equals(type)) {
                        if (streamId.equals(item.streamId)) {
                            activeIndex = i;
                            break;
                        }
                    }
                }
            }

            if (activeIndex != -1) {
                if (downloadState != null) {
                    downloadState.downloading = true;
                }

                pbDownload.setVisibility(View.VISIBLE);
                ivDownloadClose.setVisibility(View.VISIBLE);
                // The progress is read again by index from the list found in the scan above.
                int total = ((DownloadItem) DownloadService.downloadList.get(activeIndex)).progress;
                pbDownload.setProgress(total);
                showDownloadStatus(formatDownloadProgress(total));
            } else {
                pbDownload.setVisibility(View.GONE);
                ivDownloadClose.setVisibility(View.GONE);
                pbDownload.setProgress(DEFAULT_VALUE);
                updateDownloadStatus();
            }
        } catch (Exception e) {
        } finally {
            // The finally block always runs, so the poll goes on after errors. Removing the
            // pending task first keeps at most one refresh queued when onResume and the timer both
            // call this method.
            uiHandler.removeCallbacks(refreshTask);
            uiHandler.postDelayed(refreshTask, 1000);
        }
    }

    /**
     * Shows the "downloaded" text when playbackStore reports this streamId with the dotted
     * extension from downloadState. Boolean.TRUE.equals treats a null answer as not downloaded.
     */
    public void updateDownloadStatus() {
        if (tvDownloadStatus == null || downloadState == null) {
            hideDownloadStatus();
            return;
        }

        if (Boolean.TRUE.equals(playbackStore.isDownloaded(streamId, AppUtils.withDotExtension(downloadState.extension)))) {
            showDownloadStatus(getString(R.string.downloaded));
            return;
        }
        hideDownloadStatus();
    }

    private void showDownloadStatus(String text) {
        if (tvDownloadStatus == null) {
            return;
        }
        tvDownloadStatus.setText(text);
        tvDownloadStatus.setVisibility(View.VISIBLE);
    }

    public void hideDownloadStatus() {
        if (tvDownloadStatus == null) {
            return;
        }
        tvDownloadStatus.setText("");
        tvDownloadStatus.setVisibility(View.GONE);
    }

    /**
     * Clamps the value to 0 to 100 before formatting, so 130 gives "<downloading text> 100%" and
     * -5 gives "<downloading text> 0%".
     */
    public String formatDownloadProgress(int progress) {
        int safeProgress = Math.max(0, Math.min(100, progress));
        return String.format(
                Locale.getDefault(),
                "%s %d%%",
                getString(R.string.downloading),
                safeProgress
        );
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

    @SuppressLint("SetTextI18n")
    @Override
    public void onResume() {
        super.onResume();
        // Starts the one-second download polling each time the screen returns to the foreground.
        refreshDownloadProgress();
    }

    @Override
    public void onPause() {
        try {
            // Stops the polling while the screen is not in the foreground; onResume starts it
            // again.
            uiHandler.removeCallbacks(refreshTask);
        } catch (Exception e) {
            Log.e("DetailsMovieActivity", "onPause: ", e);
        }
        super.onPause();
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
