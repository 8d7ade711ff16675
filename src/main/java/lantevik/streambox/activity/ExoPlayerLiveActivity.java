/*
 * Plays live TV channels from the shared static AdConfig.liveList at AdConfig.position on a
 * landscape ExoPlayer screen, for both touch devices and TV boxes. onCreate either adopts a player
 * handed over through the static pendingPlayer fields or builds a new one, then wires the
 * controls, lock overlay, battery icon and back handling. showChannel builds the stream URL and
 * media source for the current position, or reuses the adopted player's media when it is already
 * on that channel. Changing channel moves AdConfig.position and calls recreate(), or first loads
 * another page of channels when live paging is on. Key handling, picture-in-picture, the info and
 * channel overlays, the track dialogs and the loudness effect all read the same player, playerView
 * and flag fields.
 */
package lantevik.streambox.activity;

import androidx.media3.datasource.DefaultHttpDataSource;

import android.app.AppOpsManager;
import android.app.PictureInPictureParams;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.LoudnessEnhancer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.util.Rational;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.w0_2;
import androidx.media3.common.C;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.dash.DashMediaSource;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.exoplayer.rtsp.RtspMediaSource;
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.NetworkUtils;
import androidx.nemosofts.utils.PlayerAPI;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import model.LiveItem;

import app.adapter.MultiTypeAdapter;
import androidx.media3.session.MediaSession;
import app.settings.SessionPrefs;
import app.ui.AppUtils;

import androidx.media3.extractor.DefaultExtractorsFactory;

import com.beeplayer.pro.R;
import com.bumptech.glide.e_2;

import e.ThemeHelper;

import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.RenderersFactory;

import okhttp3.MultipartBody;

import androidx.appcompat.app.AppCompatDelegate;
import dialog.DialogBuilder;
import dialog.DialogParams;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager;

import androidx.media3.exoplayer.drm.DefaultDrmSessionManagerProvider;

import androidx.media3.datasource.DefaultDataSource;

import lantevik.streambox.utils.helper.DatabaseHelper;
import lantevik.streambox.utils.helper.MainHelper;
import lantevik.streambox.utils.helper.PreferenceHelper;
import lantevik.streambox.utils.player.CustomPlayerView;

import androidx.media3.ui.PlayerControlView;

import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy;

import ui.ActivityInitializer;

import app.handlers.ActionRouter;
import app.handlers.BatteryReceiver;
import app.handlers.LiveScrollListener;
import app.handlers.LiveTvCallbacks2;
import app.handlers.PlayerAction;
import app.handlers.PlayerClickListener2;
import app.handlers.PlayerListener;

import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import u2.ProgressiveSource;

import config.AdConfig;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Tracks;
import androidx.media3.common.Format;

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import androidx.media3.common.util.Util;

import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;

public class ExoPlayerLiveActivity extends BaseActivity {

    /**
     * Shared by every instance in the process. The static block limits it to cookies from the
     * server that set them, and onCreate makes it the default CookieHandler again after
     * createDataSourceFactory has installed its own.
     */
    public static final CookieManager cookieManager = new CookieManager();
    public CustomPlayerView playerView;
    public TextView titleText;
    public TextView resolutionText;
    public TextView clockText;
    public LinearLayout epgLayout;
    public TextView epgTitleText,epgTimeText;

    public ProgressBar progressBar;
    public ImageView resetButton, playButton, favoriteButton, previousButton, nextButton;
    public ImageView subtitleButton, videoTracksButton, audioTracksButton;

    /**
     * A player handed to the next instance. onCreate adopts it together with pendingUrl and clears
     * both, so one handed-over player is taken by only one instance.
     */
    public static ExoPlayer pendingPlayer;
    /**
     * Filled by finishOrReturnToPlayer when this screen closes while a valid channel is still
     * playing. lastUrl holds that channel's streamId, not a full URL. Parking a new player
     * releases the one parked before it, so at most one is held here.
     */
    public static ExoPlayer lastPlayer;
    public static String pendingUrl;
    public static String lastUrl;
    public ExoPlayer player;
    public MainHelper dataHelper;
    public MediaSession sessionHandle;
    public DefaultBandwidthMeter bandwidthMeter;
    public DefaultDataSource.Factory dataSourceFactory;
    public SessionPrefs preferences;
    public DatabaseHelper favoritesHelper;
    public PlayerListener playerListener;
    public BatteryReceiver batteryReceiver;

    /**
     * streamId of the channel the adopted player was on. showChannel compares it once and then
     * sets it to null, so only the first showChannel after an adoption can skip preparing the
     * media again.
     */
    public String lastPlayedUrl;
    /**
     * pageCount is the page number passed to the loaders for the next fetch. totalItems is the
     * category size counted by computePageCount, and stays 0 when it was not counted.
     */
    public int pageNumber, pageCount = 1, totalItems;
    /**
     * pagingLoading keeps fetchPagedData from starting a second load while one is running.
     * lastPage stops further fetches. hideControllerAfterZap survives recreate through the saved
     * state, and keyConsumed swallows the key-up that belongs to a key-down already handled.
     */
    public boolean pagingEnabled, pagingLoading, lastPage, hideControllerAfterZap, overlayPending, keyConsumed, isTvBox;
    public boolean longPressHandled;

    public int playerMode = 1;
    /**
     * showChannel requests the short EPG only when this is 0 or 1; any other value skips the
     * request.
     */
    public int epgMode = 0;

    /**
     * Milliseconds, converted from AdConfig's minutes in onCreate.
     */
    public long controllerTimeout;
    public AudioManager audioManager;
    /**
     * Posted on lockOverlay 3000 ms after the lock content is shown. setLocked(false) and
     * hideLockContent remove it, so it never fires after unlocking.
     */
    public final PlayerAction hideControlsTask = new PlayerAction(this, 3);

    /**
     * Number of items the paging code assumes each loaded page holds when it derives pageCount
     * from the count already loaded.
     */
    private static final int PAGE_SIZE = 35;

    // Lock Overlay
    public View lockOverlay, lockOverlayContent;
    public ImageView lockButton, unlockButton;
    /**
     * While true, onKeyDown consumes every key and acts only on Back, which unlocks, and on the
     * volume keys. dispatchKeyEvent also stops channel zapping.
     */
    public boolean locked = false;

    /**
     * Rebuilt for each new audio session by setLoudnessGain and released in finishOrReturnToPlayer
     * and onDestroy. adjustVolume uses it only when it is non-null.
     */
    public LoudnessEnhancer loudnessEnhancer;
    /**
     * Together with channelListShown, these flags decide whether Back closes an overlay
     * (dismissOverlays) or leaves the screen.
     */
    public boolean infoPanelShown = false;
    public boolean channelListShown = false;
    public MultiTypeAdapter channelAdapter;

    // ── PiP (Picture-in-Picture) ──────────────────────────────────────
    public boolean inPipMode = false;

    /**
     * Cancelled in onDestroy when set.
     */
    public CountDownTimer hideTimer;

    /**
     * Activity result launchers must be registered before the activity reaches STARTED, which a
     * field initializer guarantees.
     */
    public final androidx.activity.result.ActivityResultLauncher<Intent> pipLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new LiveTvCallbacks2(this));
    /**
     * Runs tasks on the main thread. onStart posts hideOverlayTask here and onStop removes it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final af.ActivityTask hideOverlayTask = new af.ActivityTask(this, 25);

    @Override
    public final int getLayoutResourceId() {
        return R.layout.activity_player_live;
    }

    static {
        // Cookies are stored only for the server that sent them, so one stream host cannot set
        // cookies for another.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        // Set first, ahead of any window or view setup below.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        ThemeHelper.apply(this);
        ActivityInitializer.setupWindow(this);
        ActivityInitializer.setupScreen(this);
        ActivityInitializer.setupStatusBar(this);
        ActivityInitializer.setupNavigationBar(this);

        // On API 35 and later the window draws behind the system bars (edge to edge).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            androidx.core.view.WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        }

        isTvBox = DeviceUtils.isTvBox(this);
        // Restored after recreate(). keyConsumed starts with the same value, so after a remote zap
        // the next arrow or channel key-up that reaches dispatchKeyEvent is swallowed instead of
        // being handled again.
        hideControllerAfterZap = savedInstanceState != null && savedInstanceState.getBoolean("hide_controller_after_zap", false);
        keyConsumed = hideControllerAfterZap;
        // For example, 5 minutes gives 5 × 60000 = 300000 ms. The long literal keeps the product
        // in long arithmetic.
        controllerTimeout = AdConfig.controllerTimeoutMinutes * 60000L;

        dataHelper = new MainHelper(this);
        preferences = new SessionPrefs(this, 2);
        favoritesHelper = new DatabaseHelper(this);


        // Live paging intent extras
        Intent paginIntent = getIntent();
        // Paging is on only when the caller asks for it explicitly. A missing intent leaves it
        // off.
        pagingEnabled = paginIntent != null && paginIntent.getBooleanExtra("enable_live_paging", false);

        if (pagingEnabled) {
            String pt = paginIntent.getStringExtra("pageType");
            if (pt != null) pageType = pt;
            String idStr = paginIntent.getStringExtra("cat_id");
            if (idStr != null) categoryId = idStr;

            // Read pageNumber
            pageNumber = paginIntent.getIntExtra("isPage", 0);

            // Paging goes on only from the first page of a named category. Otherwise it is turned
            // off, so nextChannel wraps to channel 0 at the end of the list.
            if (pageNumber == 0 && !categoryId.isEmpty()) {
                // Count the category's channels to know when paging ends
                computePageCount();
                int loaded = AdConfig.liveList.size();
                // Example: with a category total of 40 and 40 items loaded, lastPage becomes true.
                // With 35 loaded it stays false and another fetch is allowed. If totalItems is 0
                // (not counted), lastPage is never set here.
                if (totalItems > 0 && loaded >= totalItems) lastPage = true;
                // The next page to fetch comes from how many items are already loaded, in pages of
                // the loader's size. For example, 70 loaded gives 70/35+1 = 3.
                pageCount = Math.max(1, loaded / PAGE_SIZE + 1);
            } else {
                pagingEnabled = false;
            }
        }

        titleText = findViewById(R.id.tv_player_title);
        resolutionText = findViewById(R.id.tv_live_resolution);
        clockText      = findViewById(R.id.tv_live_clock);
        // Runs before the player exists, so the label shows "--". The call also fills in the
        // clock.
        updateResolutionLabel();

        progressBar = findViewById(R.id.pb_player);
        resetButton = findViewById(R.id.iv_reset);
        playButton = findViewById(R.id.iv_play);
        favoriteButton = findViewById(R.id.iv_player_fav);
        subtitleButton = findViewById(R.id.exo_subtitle);
        videoTracksButton = findViewById(R.id.exo_video_tracks);
        audioTracksButton = findViewById(R.id.exo_audio_tracks);

        // EPG overlay inside the player
        epgLayout    = findViewById(R.id.ll_player_epg);
        epgTitleText = findViewById(R.id.tv_epg_title);
        epgTimeText  = findViewById(R.id.tv_epg_time);

        previousButton = findViewById(R.id.iv_previous);
        nextButton = findViewById(R.id.iv_next);

        // Builds the initial bitrate estimates for the bandwidth meter. The keys are the
        // network-type codes that setInitialBitrateEstimate takes. Every key is distinct, so the
        // order in which the HashMap hands out its entries does not change the result.
        Long unset = C.TIME_UNSET;
        Context applicationContext = getApplicationContext();
        HashMap<Integer, Long> speedMap = new HashMap<>(8);
        speedMap.put(0, 1000000L);
        speedMap.put(2, unset);
        speedMap.put(3, unset);
        speedMap.put(4, unset);
        speedMap.put(5, unset);
        speedMap.put(10, unset);
        speedMap.put(9, unset);
        speedMap.put(7, unset);

        DefaultBandwidthMeter.Builder meterBuilder = new DefaultBandwidthMeter.Builder(applicationContext);
        for (java.util.Map.Entry<Integer, Long> entry : speedMap.entrySet()) meterBuilder.setInitialBitrateEstimate(entry.getKey(), entry.getValue());
        bandwidthMeter = meterBuilder.build();

        // Uses the bandwidth meter as transfer listener, so HLS, chunk and progressive loads made
        // through this factory report their transfers to it.
        dataSourceFactory = createDataSourceFactory(true);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // Runs after createDataSourceFactory, which sets a fresh CookieManager of its own as the
        // default. This puts the shared static cookieManager back.
        if (CookieHandler.getDefault() != cookieManager) {
            CookieHandler.setDefault(cookieManager);
        }

        // All three track buttons start hidden.
        setTrackButtonsVisible(false, false, false);

        // Reuse the player handed over by the previous instance
        if (pendingPlayer != null) {
            player = pendingPlayer;
            lastPlayedUrl = pendingUrl;
            pendingPlayer = null;
            pendingUrl = null;
        } else {
            // A new player gets its extractors, renderers (hardware decoding as the preferences
            // say) and track selector from PlayerUtils, default buffer durations, and a media
            // source factory that loads through the same dataSourceFactory.
            DefaultExtractorsFactory extractorsFactory = a.PlayerUtils.getExtractorsFactory();
            RenderersFactory renderersFactory = a.PlayerUtils.getRenderersFactory(this, preferences.isHardwareDecoding());
            DefaultTrackSelector trackSelector = a.PlayerUtils.getTrackSelector(this);
            DefaultLoadControl.Builder loadControlBuilder = new DefaultLoadControl.Builder();
            loadControlBuilder.setBufferDurationsMs(DefaultLoadControl.DEFAULT_MIN_BUFFER_MS, DefaultLoadControl.DEFAULT_MAX_BUFFER_MS,
                    DefaultLoadControl.DEFAULT_BUFFER_FOR_PLAYBACK_MS, DefaultLoadControl.DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS);
            DefaultLoadControl loadControl = loadControlBuilder.build();
            DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(dataSourceFactory, extractorsFactory);
            ExoPlayer.Builder builder = new ExoPlayer.Builder(this, renderersFactory);
            builder.setTrackSelector(trackSelector);
            // The builder rejects changes after build.
            builder.setLoadControl(loadControl);
            builder.setMediaSourceFactory(mediaSourceFactory);
            player = builder.build();
        }


        // Applied to adopted and newly built players alike. The true flag lets ExoPlayer request
        // and give up audio focus itself.
        AudioAttributes audioAttributes = new AudioAttributes.Builder().setContentType(C.AUDIO_CONTENT_TYPE_MOVIE).setUsage(C.USAGE_MEDIA).build();

        player.setAudioAttributes(audioAttributes, true);

        // On phones and tablets playback pauses when output becomes noisy, for example when
        // headphones are unplugged. TV boxes keep playing.
        player.setHandleAudioBecomingNoisy(!isTvBox);

        if (sessionHandle != null) {
            sessionHandle.release();
        }
        // If the build throws, the exception is swallowed and sessionHandle stays null. Every
        // later release checks for null first.
        try {
            sessionHandle = new MediaSession.Builder(this, player).build();
        } catch (Exception e) {
        }

        playerView = findViewById(R.id.nSoftsPlayerView);
        playerView.setPlayer(player);

        playerView.setUseController(true);
        playerView.requestFocus();
        playerView.setControllerHideOnTouch(false);
        playerView.setControllerAutoShow(true);
        // After a zap from a remote, the new instance does not show the controller by itself.
        if (hideControllerAfterZap) {
            playerView.setControllerAutoShow(false);
            playerView.d();
        }
        playerView.setBrightnessControl(new el.BrightnessControl(this));
        playerView.setControllerVisibilityListener(new LiveTvCallbacks2(this));

        a.PlayerUtils.setupPlayerView(this, playerView);

        playerListener = new PlayerListener(this, 1);
        player.addListener(playerListener);

        resetButton.setOnClickListener(new PlayerClickListener2(this, 4));

        playButton.setOnClickListener(new PlayerClickListener2(this, 7));
        // On TV the D-pad starts on the play button.
        if (isTvBox) playButton.requestFocus();


        // Playlist logins have no favorites. showChannel updates the favorite icon only for one_ui
        // and stream logins.
        if (preferences.getLoginType().equals("playlist"))
            favoriteButton.setVisibility(View.GONE);
        favoriteButton.setOnClickListener(new PlayerClickListener2(this, 8));

        previousButton.setOnClickListener(new PlayerClickListener2(this, 9));
        nextButton.setOnClickListener(new PlayerClickListener2(this, 10));
        // On TV the on-screen previous/next buttons are removed. Channel changes come from the
        // D-pad in dispatchKeyEvent instead.
        if (isTvBox) {
            previousButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.GONE);
        }

        findViewById(R.id.ll_multiple_screen).setOnClickListener(new PlayerClickListener2(this, 11));

        findViewById(R.id.ll_player_epg_guide).setOnClickListener(new PlayerClickListener2(this, 12));
        // Starts disabled and dimmed.
        setEpgGuideEnabled(false);

        ImageView batteryInfo = findViewById(R.id.exo_battery_info);
        // The battery receiver is registered only on non-TV devices. That is why onDestroy
        // unregisters it only when the field is non-null.
        if (!isTvBox) {
            batteryReceiver = new BatteryReceiver(batteryInfo, 1);
            IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            registerReceiver(batteryReceiver, ifilter);
        } else {
            batteryInfo.setVisibility(View.INVISIBLE);
        }

        findViewById(R.id.ll_aspect_ratio).setOnClickListener(new PlayerClickListener2(this, 13));
        findViewById(R.id.exo_media_info).setOnClickListener(new PlayerClickListener2(this, 14));

        findViewById(R.id.iv_back_player).setOnClickListener(new PlayerClickListener2(this, 15));

        ImageView exoPip = findViewById(R.id.exo_pip);
        // The PiP button is shown and wired only when isPipSupported is true.
        if (isPipSupported()) {
            exoPip.setVisibility(View.VISIBLE);
            exoPip.setOnClickListener(new PlayerClickListener2(this, 5));
        } else {
            exoPip.setVisibility(View.GONE);
        }

        ImageView closeButton = findViewById(R.id.exo_controller_close);
        // On TV the close button is hidden instead of wired.
        if (!isTvBox) {
            closeButton.setOnClickListener(new PlayerClickListener2(this, 6));
        } else if (closeButton.getVisibility() != View.GONE) {
            closeButton.setVisibility(View.GONE);
        }

        subtitleButton.setOnClickListener(new PlayerClickListener2(this, 16));
        videoTracksButton.setOnClickListener(new PlayerClickListener2(this, 17));
        audioTracksButton.setOnClickListener(new PlayerClickListener2(this, 18));

        ImageView streamFormat = findViewById(R.id.exo_stream_format);
        // Shown only for stream and one_ui logins. Those are the login types whose URL showChannel
        // builds with a chosen format extension.
        if (!preferences.getLoginType().equals("stream") && !preferences.getLoginType().equals("one_ui")) {
            streamFormat.setVisibility(View.GONE);
        } else {
            streamFormat.setOnClickListener(new PlayerClickListener2(this, 19));
        }

        lockOverlay = findViewById(R.id.player_lock_overlay);
        lockOverlayContent = findViewById(R.id.player_lock_overlay_content);
        lockButton = findViewById(R.id.exo_lock);
        unlockButton = findViewById(R.id.btn_unlock_player);

        // setLocked is never called on TV, so locked keeps its false default there.
        if (isTvBox) {
            // Hide the lock controls on TV.
            if (lockButton != null) lockButton.setVisibility(View.GONE);
            if (lockOverlay != null) lockOverlay.setVisibility(View.GONE);
        } else {
            if (lockOverlay != null) lockOverlay.setOnClickListener(new PlayerClickListener2(this, 0));
            if (lockButton  != null) lockButton.setOnClickListener(new PlayerClickListener2(this, 1));
            if (unlockButton != null) unlockButton.setOnClickListener(new PlayerClickListener2(this, 2));
            // Brings the lock icon, overlay and controller into the unlocked state at start.
            setLocked(false);
        }

        runOnUiThread(new PlayerAction(this, 0));

        if (isTvBox) {
            findViewById(R.id.iv_back_player).setVisibility(View.GONE);
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        }
        w0_2 onBackPressedCallback = new w0_2(this, 5);
        getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);
    }

    /**
     * Flips playWhenReady. A paused player resumes as soon as it is ready again.
     */
    public final void togglePlayPause() {
        if (player.getPlayWhenReady()) {
            player.setPlayWhenReady(false);
        } else {
            player.setPlayWhenReady(true);
        }
    }

    /**
     * Removes any pending hide of the volume display first, so it stays up while steps keep
     * coming. The two e_2.m calls differ only in the boolean and give currentVolume and maxVolume.
     * hasVolume is read before the step, so the icon reflects the level before this change.
     * useBooster is true only on the first press of a key repeat and only when an enhancer exists.
     * The hide is posted again, so the display disappears 800 ms after the last step.
     */
    public final void adjustVolume(boolean raise, boolean firstStep) {
        playerView.removeCallbacks(playerView.hideVolumeRunnable);

        int currentVolume = e_2.m(this, false, audioManager);
        int maxVolume     = e_2.m(this, true, audioManager);
        boolean hasVolume = currentVolume != 0;
        boolean useBooster = firstStep && loudnessEnhancer != null;

        // At full system volume, raising goes through the loudness booster
        if (currentVolume == maxVolume && raise) {
            e_2.n(playerView, loudnessEnhancer, raise, useBooster, maxVolume);
        } else {
            e_2.o(this, audioManager, playerView, raise, currentVolume);
        }

        playerView.setIconVolume(hasVolume);
        playerView.setHighlight(false);
        playerView.postDelayed(playerView.hideVolumeRunnable, 800L);
    }

    /**
     * With false the HTTP source gets a null transfer listener, so those loads are not measured.
     * The user agent comes from the preferences, or from Util.getUserAgent with the app name when
     * that is empty. Redirects between http and https are followed, and POST is kept across 302
     * redirects. DefaultDataSource serves non-HTTP URIs such as files or content and sends HTTP
     * URIs to httpFactory. Each call also installs a new CookieManager as the process-wide
     * default.
     */
    public final DefaultDataSource.Factory createDataSourceFactory(boolean useBandwidthMeter) {
        DefaultBandwidthMeter transferListener = useBandwidthMeter ? bandwidthMeter : null;
        CookieManager manager = new CookieManager();
        manager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
        CookieHandler.setDefault(manager);
        DefaultHttpDataSource.Factory httpFactory = new DefaultHttpDataSource.Factory();
        httpFactory.setUserAgent(preferences.getAgentName().isEmpty()
                ? Util.getUserAgent(this, getString(R.string.app_name)) : preferences.getAgentName());
        httpFactory.setTransferListener(transferListener);
        httpFactory.setAllowCrossProtocolRedirects(true);
        httpFactory.setKeepPostFor302Redirects(true);
        return new DefaultDataSource.Factory(this, httpFactory);
    }

    /**
     * The isFinishing guard keeps a second call from running the hand-off again.
     */
    public final void finishOrReturnToPlayer() {
        if (isFinishing()) return;
        Intent intent = getIntent();
        // The player is parked only when the caller asked for it with return_player, the player
        // has no error and is not idle, and AdConfig.position points inside a non-empty list.
        // Otherwise the screen just finishes and onDestroy releases the player.
        if (intent != null && intent.getBooleanExtra("return_player", false) && player != null) {
            if (player.getPlayerError() == null && player.getPlaybackState() != Player.STATE_IDLE
                    && !AdConfig.liveList.isEmpty() && AdConfig.position >= 0 && AdConfig.position < AdConfig.liveList.size()) {
                // Closes the effect session while player is still set, because
                // setAudioEffectSession reads the player's audio session id.
                setAudioEffectSession(false);
                if (sessionHandle != null) {
                    sessionHandle.release();
                    sessionHandle = null;
                }
                if (loudnessEnhancer != null) {
                    loudnessEnhancer.release();
                    loudnessEnhancer = null;
                }
                // Detaches the listener and the view, so the parked player no longer calls into or
                // draws on this finishing activity.
                player.removeListener(playerListener);
                playerView.setPlayer(null);
                // Releases an older parked player, so at most one is kept.
                if (lastPlayer != null && lastPlayer != player) {
                    lastPlayer.release();
                }
                lastPlayer = player;
                lastUrl    = AdConfig.liveList.get(AdConfig.position).streamId;
                // With player set to null, onDestroy skips releasing the parked player.
                player = null;
            }
        }
        finish();
    }

    /**
     * The lock icon and its description show the action the button will take next. Locking turns
     * off the controller and its auto-show so touches cannot bring up controls. Unlocking turns
     * them back on.
     */
    public final void setLocked(boolean lock) {
        locked = lock;
        if (lockButton != null) {
            lockButton.setImageResource(lock ? R.drawable.ic_lock : R.drawable.ic_unlock);
            lockButton.setContentDescription(getString(lock ? R.string.unlock : R.string.lock_player));
        }
        if (lockOverlay != null) {
            if (lock) {
                lockOverlay.setVisibility(View.VISIBLE);
            } else {
                lockOverlay.setVisibility(View.GONE);
                lockOverlay.removeCallbacks(hideControlsTask);
            }
        }
        if (playerView != null) {
            playerView.setUseController(!lock);
            playerView.setControllerAutoShow(!lock);

            if (lock) {
                playerView.d();
            } else {
                playerView.i();
            }
        }

        if (lock) {
            showLockOverlay();
        } else {
            hideLockContent();
        }
    }

    /**
     * Cancels any running animation and resets scale and alpha, so the content appears whole even
     * if it was fading. Focus goes to the unlock button so the D-pad can reach it. The hide task
     * is removed and posted again, so repeated calls restart the 3000 ms delay.
     */
    public final void showLockOverlay() {
        if (lockOverlay == null || lockOverlayContent == null) return;

        lockOverlayContent.animate().cancel();
        lockOverlayContent.setAlpha(1f);
        lockOverlayContent.setScaleX(1f);
        lockOverlayContent.setScaleY(1f);
        lockOverlayContent.setVisibility(View.VISIBLE);

        if (unlockButton != null) {
            unlockButton.requestFocus();
        }

        lockOverlay.removeCallbacks(hideControlsTask);
        lockOverlay.postDelayed(hideControlsTask, 3000L);
    }

    /**
     * INVISIBLE keeps the content's layout space, and alpha 0 together with a scale of 1 leaves it
     * in a known state for the next showLockOverlay. Focus is taken off the unlock button.
     */
    public final void hideLockContent() {
        if (lockOverlay == null || lockOverlayContent == null) return;
        lockOverlay.removeCallbacks(hideControlsTask);
        lockOverlayContent.animate().cancel();
        lockOverlayContent.setScaleX(1f);
        lockOverlayContent.setScaleY(1f);
        lockOverlayContent.setAlpha(0f);
        lockOverlayContent.setVisibility(View.INVISIBLE);
        if (unlockButton != null) unlockButton.clearFocus();
    }

    /**
     * PiP needs API 26 and the picture_in_picture system feature. Both are checked each time.
     */
    public final boolean isPipSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && getPackageManager().hasSystemFeature("android.software.picture_in_picture");
    }

    /**
     * The steps run in order: support check, per-app PiP permission, player readiness, unlock,
     * then entry. Each failed check shows a toast or the settings screen and returns without
     * entering PiP.
     */
    public final void enterPictureInPicture() {

        if (!isPipSupported()) {
            Toasty.makeText(this, true, "PiP not supported or Player not ready", Toast.LENGTH_SHORT);
            return;
        }

        boolean overlayAllowed = false;

        // Q and later use unsafeCheckOpNoThrow, older releases use checkOpNoThrow. Only
        // MODE_ALLOWED counts as allowed; ignored, errored or default modes do not.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AppOpsManager appOps = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
            int mode;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                mode = appOps.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_PICTURE_IN_PICTURE, android.os.Process.myUid(), getPackageName());
            } else {
                mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_PICTURE_IN_PICTURE, android.os.Process.myUid(), getPackageName());
            }
            overlayAllowed = (mode == AppOpsManager.MODE_ALLOWED);
        }

        // Opens the PiP settings for this package when some activity handles that intent. In every
        // case the method returns without entering PiP, so the user must trigger it again after
        // allowing it.
        if (!overlayAllowed) {
            Intent intent = new Intent("android.settings.PICTURE_IN_PICTURE_SETTINGS",
                    Uri.fromParts("package", getPackageName(), null));

            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
            return;
        }

        if (player == null || playerView == null) {
            Toasty.makeText(this, true, "Player not ready", Toast.LENGTH_SHORT);
            return;
        }

        // Unlocks first, so the lock overlay is not carried into the PiP window.
        if (locked) {
            setLocked(false);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // Does nothing if the activity is already in PiP.
            if (!isInPictureInPictureMode()) {

                playerView.setControllerAutoShow(false);
                playerView.d();

                Format videoFormat = player.getVideoFormat();
                if (videoFormat != null) {
                    int videoWidth = videoFormat.width;
                    int videoHeight = videoFormat.height;

                    // The fixed size applies only to a SurfaceView and only when both video
                    // dimensions are positive. A null video format skips it.
                    View view = playerView.getVideoSurfaceView();
                    if (view instanceof SurfaceView) {
                        SurfaceView surfaceView = (SurfaceView) view;
                        if (videoWidth > 0 && videoHeight > 0) {
                            surfaceView.getHolder().setFixedSize(videoWidth, videoHeight);
                        }
                    }
                }

                // Clamp aspect ratio to within system bounds [1/2.39, 2.39]
                Rational pipMax = new Rational(239, 100);
                // Example: a 3:1 video gives 3.0, which is above 2.39, so 239/100 is used. A ratio
                // of 0.3 becomes 100/239. A 16:9 ratio of about 1.78 stays as it is.
                Rational pipMin = new Rational(100, 239);
                Rational aspectRatio = AppUtils.getAspectRatio(videoFormat);
                if (aspectRatio.floatValue() > pipMax.floatValue()) aspectRatio = pipMax;
                else if (aspectRatio.floatValue() < pipMin.floatValue()) aspectRatio = pipMin;

                PictureInPictureParams pipParams = new PictureInPictureParams.Builder()
                        .setAspectRatio(aspectRatio)
                        .build();
                enterPictureInPictureMode(pipParams);
            }
        }
    }

    /**
     * onRestart and onResume both resume playback, so returning from the background or from stop
     * starts playing again.
     */
    @Override
    public final void onRestart() {
        super.onRestart();
        setPlayerPlaying(true);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Removing before posting keeps at most one hideOverlayTask queued.
        mainHandler.removeCallbacks(hideOverlayTask);
        mainHandler.post(hideOverlayTask);
    }

    @Override
    public final void onResume() {
        super.onResume();
        setPlayerPlaying(true);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // In multi-window mode, picture-in-picture included, playback goes on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (isInMultiWindowMode()) {
                if (player != null && player.getPlayWhenReady()) {
                    player.setPlayWhenReady(true);
                }
            } else {
                setPlayerPlaying(false);
            }
        } else {
            setPlayerPlaying(false);
        }
    }

    /**
     * onStop pauses even in multi-window mode and drops any queued hideOverlayTask.
     */
    @Override
    public final void onStop() {
        super.onStop();
        setPlayerPlaying(false);
        mainHandler.removeCallbacks(hideOverlayTask);
    }

    /**
     * Does nothing without a player. Any exception thrown by the player here is swallowed.
     */
    public final void setPlayerPlaying(boolean isPlay) {
        try {
            if (player == null) return;
            player.setPlayWhenReady(isPlay);
        } catch (Exception e) {
        }
    }

    /**
     * Releases in this order: the effect session is closed while player is still set, then the
     * listener is removed and the player released. If finishOrReturnToPlayer parked the player,
     * player is already null and the parked player survives. The session and enhancer are released
     * even when player is null.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (hideTimer != null) hideTimer.cancel();
        if (batteryReceiver != null) {
            unregisterReceiver(batteryReceiver);
            batteryReceiver = null;
        }
        if (player != null) {
            setAudioEffectSession(false);
            player.removeListener(playerListener);
            player.release();
            player = null;
        }

        if (sessionHandle != null) {
            sessionHandle.release();
            sessionHandle = null;
        }
        if (loudnessEnhancer != null) {
            loudnessEnhancer.release();
            loudnessEnhancer = null;
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate after recreate(), which each channel change uses.
        outState.putBoolean("hide_controller_after_zap", hideControllerAfterZap);
    }

    /**
     * Leaving by Home or app switch enters PiP only while playWhenReady is true. A paused player
     * is left as it is.
     */
    @Override
    public final void onUserLeaveHint() {
        super.onUserLeaveHint();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isPipSupported()) {
            if (player != null && player.getPlayWhenReady()) {
                enterPictureInPicture();
            }
        }
    }

    @Override
    public final void onPictureInPictureModeChanged(boolean isInPip, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPip, newConfig);
        inPipMode = isInPip;

        if (playerView == null) return;

        // In PiP the controller and its auto-show are turned off so no controls appear in the
        // small window. Leaving PiP turns both back on.
        if (isInPip) {
            playerView.setUseController(false);
            playerView.setControllerAutoShow(false);
            playerView.d();
        } else {
            playerView.setUseController(true);
            playerView.setControllerAutoShow(true);
            playerView.i();
        }
    }

    /**
     * Opens only when the current tracks support video and a video format is known. Otherwise the
     * user sees a please-wait toast. The 100 px padding insets the player while the panel is open,
     * and closing puts it back to 0.
     */
    public final void showInfoPanel(boolean isShow) {
        if (isShow) {
            if (player == null) return;
            boolean isVideo = player.getCurrentTracks().isTypeSupported(C.TRACK_TYPE_VIDEO);
            // A video format is known only once video has actually been selected, so this counts
            // as "playing".
            boolean isPlaying = player.getVideoFormat() != null;
            if (!isVideo || !isPlaying) {
                Toasty.makeText(this, true, getString(R.string.please_wait_a_minute), Toast.LENGTH_SHORT);
                return;
            }
            playerView.setUseController(false);
            playerView.setControllerAutoShow(false);
            playerView.d();
            playerView.setPadding(100, 100, 100, 100);
            infoPanelShown = true;

            findViewById(R.id.ll_media).setVisibility(View.VISIBLE);
            findViewById(R.id.vw_close).setVisibility(View.VISIBLE);
            findViewById(R.id.vw_close).setOnClickListener(new PlayerClickListener2(this, 21));
            findViewById(R.id.back_player_info).setOnClickListener(new PlayerClickListener2(this, 22));
            if (isTvBox) findViewById(R.id.back_player_info).requestFocus();

            // Filled once when the panel opens and not refreshed while it stays open.
            String videoInfo = AppUtils.getVideoInfo(player, true);
            ((TextView) findViewById(R.id.text_info_video)).setText(videoInfo);
            String audioInfo = AppUtils.getAudioInfo(player);
            ((TextView) findViewById(R.id.text_info_audio)).setText(audioInfo);

        } else {
            playerView.setUseController(true);
            playerView.setControllerAutoShow(true);
            playerView.i();
            playerView.setPadding(0, 0, 0, 0);
            infoPanelShown = false;

            findViewById(R.id.vw_close).setVisibility(View.GONE);
            findViewById(R.id.ll_media).setVisibility(View.GONE);
        }
    }

    /**
     * Each opening builds a new adapter over the shared AdConfig.liveList, so pages appended to
     * that list show up after the adapter is notified. The current channel is scrolled to and
     * marked as selected.
     */
    public final void showChannelList(boolean isShow) {
        if (isShow) {
            playerView.setUseController(false);
            playerView.setControllerAutoShow(false);
            playerView.d();
            playerView.setPadding(100, 100, 100, 100);
            channelListShown = true;

            findViewById(R.id.vw_close).setVisibility(View.VISIBLE);
            findViewById(R.id.vw_close).setOnClickListener(new PlayerClickListener2(this, 20));

            RecyclerView recyclerView = findViewById(R.id.rv_dialog);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, 1, false);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());

            MultiTypeAdapter adapter = new MultiTypeAdapter(
                    this,
                    AdConfig.liveList,
                    new LiveTvCallbacks2(this)
            );
            recyclerView.setAdapter(adapter);
            // Drop scroll listeners left from an earlier opening
            recyclerView.clearOnScrollListeners();
            recyclerView.addOnScrollListener(new LiveScrollListener(this, linearLayoutManager, adapter));
            recyclerView.scrollToPosition(AdConfig.position);
            // Sets the selected row before notifying, so the rebind draws the highlight.
            adapter.selectedPosition = AdConfig.position;
            adapter.notifyDataSetChanged();

            channelAdapter = adapter;
            recyclerView.setVisibility(View.VISIBLE);
            if (isTvBox) recyclerView.requestFocus();
        } else {
            playerView.setUseController(true);
            playerView.setControllerAutoShow(true);
            playerView.i();
            playerView.setPadding(0, 0, 0, 0);
            channelListShown = false;

            findViewById(R.id.vw_close).setVisibility(View.GONE);
            findViewById(R.id.rv_dialog).setVisibility(View.GONE);
        }
    }

    /**
     * Returns early when checkCanPlay refuses. Wraps at the start: with 10 channels, position 0
     * moves to 9. recreate() rebuilds the activity, and the new position lives in the static
     * AdConfig, so it survives the rebuild.
     */
    public final void previousChannel() {
        if (checkCanPlay()) return;
        if (AdConfig.position > 0) {
            AdConfig.position--;
        } else {
            AdConfig.position = AdConfig.liveList.size() - 1;
        }
        recreate();
    }

    /**
     * Three cases: inside the list, step forward and recreate; at the end with paging still open,
     * fetch the next page and continue through PlayerAction 2; otherwise wrap to 0. Example: 35
     * channels loaded, position 34, paging on and lastPage false, so it fetches.
     */
    public final void nextChannel() {
        if (checkCanPlay()) return;
        if (AdConfig.position < AdConfig.liveList.size() - 1) {
            AdConfig.position++;
            recreate();
        } else if (pagingEnabled && !lastPage) {
            fetchPagedData(new PlayerAction(this, 2));
        } else {
            AdConfig.position = 0;
            recreate();
        }
    }

    // ── Data loading ──────────────────────────────────────────────────────────

    public String pageType     = "online";
    public String categoryId   = "";

    /**
     * When paging is off, a load is running or the last page was reached, the action runs right
     * away. Callers continue either way. The flag is set before the loader starts, so a second
     * call meanwhile takes that early branch. Playlist logins use LoadPlaylistLive; other types
     * use LiveStreamLoader, which also gets pageNumber.
     */
    public final void fetchPagedData(PlayerAction action) {
        if (!pagingEnabled || pagingLoading || lastPage) {
            if (action != null) action.run(); return;
        }
        pagingLoading = true;
        n3.LoadCallback callback = new n3.LoadCallback(17, this, action);
        if ("playlist".equals(pageType)) {
            new app.loader.LoadPlaylistLive(this, pageCount, categoryId, callback).execute();
        } else {
            new app.loader.LiveStreamLoader(
                    this, pageCount, categoryId, pageNumber, callback).execute();
        }
    }

    /**
     * Counts only from the first page. Playlist mode counts the stored live items whose categoryId
     * matches, or all of them when the id is empty. Other modes take the size of the stored list
     * for the category. Example: 120 playlist items, 40 in the category, so totalItems is 40.
     */
    public final void computePageCount() {
        if (!pagingEnabled) return;
        totalItems = 0;

        if (pageNumber == 0) {
            PreferenceHelper pref = new PreferenceHelper(this);
            boolean isPlaylist = "playlist".equals(pageType);
            if (isPlaylist) {
                if (categoryId.isEmpty()) {
                    totalItems = pref.getLiveList().size();
                } else {
                    int count = 0;
                    for (LiveItem item : pref.getLiveList()) {
                        if (categoryId.equals(item.categoryId)) {
                            count++;
                        }
                    }
                    totalItems = count;
                }
            } else {
                totalItems = pref.getLiveListByCat(categoryId).size();
            }
        }
    }

    // ── Query / UI ────────────────────────────────────────────────────────────

    public final boolean checkCanPlay() {
        if (AdConfig.liveList.isEmpty()) {
            Toasty.makeText(this, true, getString(R.string.err_no_data_found), Toast.LENGTH_SHORT);
            return true;
        } else if (!NetworkUtils.isConnected(this)) {
            Toasty.makeText(this, true, getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Turning off clicks and focus takes the button out of D-pad navigation. The alpha of 0.35
     * dims it. A layout without the view is skipped.
     */
    public final void setEpgGuideEnabled(boolean enabled) {
        View epgGuideButton = findViewById(R.id.ll_player_epg_guide);
        if (epgGuideButton == null) return;

        epgGuideButton.setEnabled(enabled);
        epgGuideButton.setClickable(enabled);
        epgGuideButton.setFocusable(enabled);
        epgGuideButton.setAlpha(enabled ? 1.0f : 0.35f);
    }

    /**
     * Guards come first: refusal from checkCanPlay, no player, an empty list or a position out of
     * range. Then the title, favorite icon, URL and optional EPG request are set up. Media is
     * prepared again unless the adopted player is already on this channel. In both cases playback
     * starts and the navigation buttons and recent list are updated.
     */
    public final void showChannel() {
        if (checkCanPlay()) return;

        if (player == null) {
            return;
        }

        ArrayList<LiveItem> channels = AdConfig.liveList;
        if (channels.isEmpty()) {
            return;
        }

        if (AdConfig.position < 0 || AdConfig.position >= channels.size()) {
            return;
        }

        findViewById(R.id.ll_channels_list).setOnClickListener(new PlayerClickListener2(this, 3));

        // When the reset button is showing, it is swapped for previous/next on touch devices.
        if (resetButton.getVisibility() == View.VISIBLE) {
            resetButton.setVisibility(View.GONE);

            if (!isTvBox) {
                previousButton.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.VISIBLE);
            }
        }

        titleText.setText(channels.get(AdConfig.position).name);

        if (preferences.getLoginType().equals("one_ui") || preferences.getLoginType().equals("stream")) {
            boolean isFav = favoritesHelper.hasFavLiveStream("fav_live", channels.get(AdConfig.position).streamId);
            favoriteButton.setImageResource(isFav ? R.drawable.ic_favorite : R.drawable.ic_favorite_border);
        }

        String urlToPlay;
        // For playlist logins streamId is itself the playable URL, and the EPG strip is hidden.
        // Other logins build the URL from server, credentials and stream id. A live_format of 1
        // gives ".ts", and any other value, including the default 0, gives ".m3u8".
        if (preferences.getLoginType().equals("playlist")) {
            urlToPlay = channels.get(AdConfig.position).streamId;
            epgLayout.setVisibility(View.GONE);
        } else {
            String extension = ((SharedPreferences) preferences.sharedPreferences).getInt("live_format", 0) == 1 ? ".ts" : ".m3u8";
            urlToPlay = PlayerAPI.getLiveURL(
                    preferences.isXuiEnabled(),
                    preferences.buildUrl(""),
                    preferences.getDecodedUsername(),
                    preferences.getDecodedPassword(),
                    channels.get(AdConfig.position).streamId,
                    extension
            );
            // The EPG request is sent only when epgMode allows it and the device is online. The
            // MultiCallback handles the answer.
            if ((epgMode == 0 || epgMode == 1)) {
                if (NetworkUtils.isConnected(this)) {
                    app.media.MultiCallback epgListener = new app.media.MultiCallback(this, 9);
                    MultipartBody epgRequest = AppUtils.buildActionBody(
                            "get_short_epg",
                            "stream_id",
                            channels.get(AdConfig.position).streamId,
                            preferences.getDecodedUsername(),
                            preferences.getDecodedPassword()
                    );
                    new app.loader.LoadEpg(this, epgListener, epgRequest).execute();
                }
            }
        }

        if (urlToPlay == null) {
            return;
        }

        Uri uri = Uri.parse(urlToPlay);
        // The type is inferred from the URI. For example, a path ending in ".m3u8" gives HLS (2),
        // ".mpd" gives DASH (0), an rtsp scheme gives RTSP (3), and a ".ts" path gives 4, the
        // progressive branch.
        int mediaType = Util.inferContentType(uri);
        // Example: the adopted player came with pendingUrl "123", the current channel's streamId
        // is "123" and the player is not idle, so its loaded media is reused instead of being
        // prepared again.
        boolean isSameChannel = channels.get(AdConfig.position).streamId.equals(lastPlayedUrl)
                && player.getPlaybackState() != Player.STATE_IDLE;

        // Cleared before branching, so every later showChannel prepares again.
        lastPlayedUrl = null;
        if (isSameChannel) {
            // Reuse sends no new track or state events, so the loudness effect is attached again
            // and the listener is handed the current tracks and READY state to refresh its UI.
            setLoudnessGain(this.player.getAudioSessionId());
            playerListener.onTracksChanged(this.player.getCurrentTracks());
            if (this.player.getPlaybackState() == Player.STATE_READY) {
                playerListener.onPlaybackStateChanged(Player.STATE_READY);
            }
        } else {
            MediaItem mediaItem = MediaItem.fromUri(uri);
            MediaSource mediaSource;

            switch (mediaType) {
                case 0: // DASH
                    // Media chunks load through the metered dataSourceFactory. The manifest uses a
                    // separate factory without a transfer listener, so manifest fetches do not
                    // feed the bandwidth estimate.
                    mediaSource = new DashMediaSource.Factory(
                            new androidx.media3.exoplayer.dash.DefaultDashChunkSource.Factory(dataSourceFactory),
                            createDataSourceFactory(false)
                    ).createMediaSource(mediaItem);
                    break;

                case 1: // SmoothStreaming
                    mediaSource = new SsMediaSource.Factory(
                            new androidx.media3.exoplayer.smoothstreaming.DefaultSsChunkSource.Factory(dataSourceFactory),
                            createDataSourceFactory(false)
                    ).createMediaSource(mediaItem);
                    break;

                case 2: // HLS
                    // HLS loads playlists and segments through the metered factory.
                    mediaSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem);
                    break;

                case 3: // RTSP
                    // RTSP gets no data source factory and uses its own transport.
                    mediaSource = new RtspMediaSource.Factory().createMediaSource(mediaItem);
                    break;

                case 4: {
                    // Progressive streams use the PlayerUtils extractors wrapped in ActionRouter,
                    // and take a DRM manager from a default provider for the item.
                    ActionRouter extractorsFactory = new ActionRouter(a.PlayerUtils.getExtractorsFactory(), 7);
                    DefaultDrmSessionManagerProvider drmProvider = new DefaultDrmSessionManagerProvider();
                    DefaultLoadErrorHandlingPolicy errorPolicy = new DefaultLoadErrorHandlingPolicy();
                    DrmSessionManager drmManager = drmProvider.get(mediaItem);
                    mediaSource = new ProgressiveSource(mediaItem, dataSourceFactory,
                            extractorsFactory, drmManager, errorPolicy, 1048576, null);
                    break;
                }

                default: {
                    ActionRouter extractorsFactory = new ActionRouter(new DefaultExtractorsFactory(), 7);
                    Object drmLock = new Object();
                    DefaultLoadErrorHandlingPolicy errorPolicy = new DefaultLoadErrorHandlingPolicy();
                    // MediaItem.fromUri always sets localConfiguration. Without a DRM
                    // configuration the source gets DRM_UNSUPPORTED.
                    MediaItem.DrmConfiguration drmConfig = mediaItem.localConfiguration.drmConfiguration;
                    DrmSessionManager drmManager;
                    if (drmConfig == null) {
                        drmManager = DrmSessionManager.DRM_UNSUPPORTED;
                    } else {
                        synchronized (drmLock) {
                            DefaultDrmSessionManager createdManager = null;
                            if (!drmConfig.equals(null)) {
                                createdManager = (DefaultDrmSessionManager) new DefaultDrmSessionManagerProvider().get(mediaItem);
                            }
                            drmManager = createdManager;
                        }
                    }
                    mediaSource = new ProgressiveSource(mediaItem, dataSourceFactory,
                            extractorsFactory, drmManager, errorPolicy, 1048576, null);
                    break;
                }
            }

            // Replaces whatever media the player held. The loudness effect is bound to the audio
            // session before prepare starts loading.
            player.setMediaSource(mediaSource);
            setLoudnessGain(player.getAudioSessionId());

            player.prepare();
        }
        // Both branches end here, so a reused player that was paused also resumes.
        player.setPlayWhenReady(true);
        playButton.setImageResource(R.drawable.ic_pause);
        playButton.setVisibility(View.VISIBLE);

        if (isTvBox) {
            previousButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.GONE);
        } else {
            int idx = AdConfig.position;
            int last = channels.size() - 1;
            previousButton.setVisibility(idx > 0 ? View.VISIBLE : View.INVISIBLE);
            boolean atEnd = idx >= last && (!pagingEnabled || lastPage);
            nextButton.setVisibility(atEnd ? View.INVISIBLE : View.VISIBLE);
        }

        // The recent list is capped by live_limit, default 20. Any failure while recording is
        // ignored so playback is not affected.
        if (preferences.getLoginType().equals("one_ui") || preferences.getLoginType().equals("stream")) {
            try {
                favoritesHelper.addToRecent("recent_live", channels.get(AdConfig.position),
                        ((SharedPreferences) preferences.sharedPreferences).getInt("live_limit", 20));
            } catch (Exception e) {
            }
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (player == null) {
            return super.onKeyDown(keyCode, event);
        }

        // While locked, every key is consumed: Back unlocks, volume keys still step the volume,
        // and everything else is dropped.
        if (locked) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                setLocked(false);
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                boolean isUp = (keyCode == KeyEvent.KEYCODE_VOLUME_UP);
                boolean isFirstPress = (event.getRepeatCount() == 0);
                adjustVolume(isUp, isFirstPress);
                return true;
            }
            return true;
        }

        // KEYCODE_UNKNOWN goes straight to the base class.
        if (keyCode == KeyEvent.KEYCODE_UNKNOWN) {
            return super.onKeyDown(keyCode, event);
        }

        // ── BACK ──────────────────────────────────────────────────────────────
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (locked) {
                setLocked(false);
                return true;
            }

            // An open overlay is closed before Back can leave. On TV, while playing with
            // overlayPending set, the first Back calls playerView.d() and clears the flag, and the
            // next Back leaves. A paused TV player leaves at once.
            if (infoPanelShown || channelListShown) {
                dismissOverlays();
            } else if (!DeviceUtils.isTvBox(this)) {
                finishOrReturnToPlayer();
            } else if (player != null && player.getPlayWhenReady()) {

                if (overlayPending) {
                    playerView.d();
                    overlayPending = false;
                } else {
                    finishOrReturnToPlayer();
                }
            } else {
                finishOrReturnToPlayer();
            }
            return true;
        }

        // ── PLAY / PAUSE ──────────────────────────────────────────────────────
        if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK
                || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
            togglePlayPause();
            return true;
        }

        // After changing channel, media next/previous are still passed to the base class.
        if (keyCode == KeyEvent.KEYCODE_MEDIA_NEXT) {
            nextChannel();
            return super.onKeyDown(keyCode, event);
        }

        if (keyCode == KeyEvent.KEYCODE_MEDIA_PREVIOUS) {
            previousChannel();
            return super.onKeyDown(keyCode, event);
        }

        if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
            player.setPlayWhenReady(true);
            return true;
        }

        if (keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
            player.setPlayWhenReady(false);
            return true;
        }

        if (keyCode == KeyEvent.KEYCODE_BUTTON_SELECT) {
            togglePlayPause();
            return true;
        }

        // Confirm-type keys toggle playback unless longPressHandled is set, and they are consumed
        // either way.
        if (keyCode == KeyEvent.KEYCODE_SPACE
                || keyCode == KeyEvent.KEYCODE_ENTER
                || keyCode == KeyEvent.KEYCODE_BUTTON_A
                || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER
                || keyCode == KeyEvent.KEYCODE_BUTTON_START
                || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            if (!longPressHandled) {
                togglePlayPause();
            }
            return true;
        }

        // ── VOLUME ────────────────────────────────────────────────────────────
        if (keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN) {
            return super.onKeyDown(keyCode, event);
        }

        boolean isUp = (keyCode == KeyEvent.KEYCODE_VOLUME_UP);
        boolean isFirstPress = (event.getRepeatCount() == 0);
        adjustVolume(isUp, isFirstPress);

        return true;
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        if (playerView == null) return super.onKeyUp(keyCode, event);

        // Auto-hide the volume/brightness OSD after key release
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            playerView.postDelayed(playerView.hideVolumeRunnable, 800L);
        }

        return super.onKeyUp(keyCode, event);
    }

    /**
     * Only zap keys (horizontal on TV, vertical on touch devices), the channel keys and, on TV,
     * the vertical keys are handled here. Every other key goes to the base class unchanged.
     */
    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        final int keyCode = event.getKeyCode();

        boolean isVerticalKey = keyCode == KeyEvent.KEYCODE_DPAD_UP
                || keyCode == KeyEvent.KEYCODE_DPAD_DOWN;
        boolean isHorizontalKey = keyCode == KeyEvent.KEYCODE_DPAD_LEFT
                || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT;

        boolean isChannelUpDown = keyCode == KeyEvent.KEYCODE_CHANNEL_UP
                || keyCode == KeyEvent.KEYCODE_CHANNEL_DOWN;

        // In TV box mode:
        //   UP/DOWN      = show the controller
        //   LEFT/RIGHT   = previous/next channel
        // In phone/tablet mode:
        //   UP/DOWN      = previous/next channel
        boolean isTvVerticalKey = isTvBox && isVerticalKey;
        boolean isZapKey = isTvBox ? isHorizontalKey : isVerticalKey;

        if (!isZapKey && !isChannelUpDown && !isTvVerticalKey) {
            return super.dispatchKeyEvent(event);
        }

        // A key-up that follows a key-down consumed here, or one restored after a zap recreate, is
        // swallowed once and the flag is cleared.
        if (event.getAction() == KeyEvent.ACTION_UP && keyConsumed) {
            keyConsumed = false;
            return true;
        }

        if (event.getAction() == KeyEvent.ACTION_DOWN
                && player != null && playerView != null
                && !locked) {
            // Acts only while the controller is not fully visible. When it is visible, the keys
            // reach the base class and move focus between the controls.
            PlayerControlView controller = playerView.D;
            if (controller == null || !controller.isFullyVisible()) {

                keyConsumed = true;

                // Repeats of a held key are consumed but ignored, so holding a key changes channel
                // only once.
                if (event.getRepeatCount() == 0) {
                    if (isTvVerticalKey) {
                        playerView.i();
                        return true;
                    }

                    if (isTvBox) {
                        hideControllerAfterZap = true; //  remote zap keeps OSD hidden
                    }

                    // Up, channel-down and left go to the previous channel. Down, channel-up and
                    // right go to the next.
                    if (keyCode == KeyEvent.KEYCODE_DPAD_UP
                            || keyCode == KeyEvent.KEYCODE_CHANNEL_DOWN
                            || keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                        previousChannel();
                    } else {
                        nextChannel();
                    }
                }
                return true;
            }
        }

        return super.dispatchKeyEvent(event);
    }

    /**
     * The channel list takes priority, so with both flags set one call closes only the list.
     */
    public final void dismissOverlays() {
        if (channelListShown) {
            showChannelList(false);
        } else if (infoPanelShown) {
            showInfoPanel(false);
        }
    }

    /**
     * Example heights: 2160 or more gives "4K", 1440 gives "2K", 1080 gives "FHD", 720 gives "HD",
     * 576 gives "576p". No player, no format or a height of 0 leaves "--". The clock is refreshed
     * on every call too.
     */
    public final void updateResolutionLabel() {
        if (resolutionText != null) {
            String label = "--";
            if (player != null) {
                if (player.getVideoFormat() != null) {
                    int h = player.getVideoFormat().height;
                    if (h >= 2160)      label = "4K";
                    else if (h >= 1440) label = "2K";
                    else if (h >= 1080) label = "FHD";
                    else if (h >= 720)  label = "HD";
                    else if (h > 0)     label = h + "p";
                }
            }
            resolutionText.setText(label);
        }
        updateClock();
    }

    public final void updateClock() {
        if (clockText == null) return;
        // Without preferences the 24-hour "HH:mm" is used, for example "14:05". The 12-hour
        // pattern gives "02:05 PM".
        String pattern = (preferences != null && !preferences.isTimeFormat24()) ? "hh:mm a" : "HH:mm";
        DateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        clockText.setText(sdf.format(new Date()));
    }

    public final void setTrackButtonsVisible(boolean showSubtitle, boolean showVideo, boolean showAudio) {
        // Skipped while finishing, so late track callbacks do not touch views of a closing screen.
        if (isFinishing()) return;
        // Ensure the icon is consistent when showing subtitle button
        if (showSubtitle) subtitleButton.setImageResource(R.drawable.ic_closed_captioning);
        subtitleButton.setVisibility(showSubtitle ? View.VISIBLE : View.GONE);
        videoTracksButton.setVisibility(showVideo ? View.VISIBLE : View.GONE);
        audioTracksButton.setVisibility(showAudio ? View.VISIBLE : View.GONE);
    }

    /**
     * Both dialogs list the tracks the player reports right now and mark the one selected. The
     * audio dialog maps each row to a group and track, while the video dialog puts an "Auto" row
     * first.
     */
    public final void showTrackSelection(boolean isAudio) {
        if (player == null) return;

        if (isAudio) {
            LiveTvCallbacks2 listener = new LiveTvCallbacks2(this);
            Tracks currentTracks = player.getCurrentTracks();
            ArrayList<Tracks.Group> audioGroups = new ArrayList<>();

            // Only audio groups are collected. With none, a toast is shown and no dialog opens.
            for (Object obj : currentTracks.getGroups()) {
                Tracks.Group group = (Tracks.Group) obj;
                if (group.getType() == C.TRACK_TYPE_AUDIO) audioGroups.add(group);
            }

            if (audioGroups.isEmpty()) {
                Toast.makeText(this, "No audio tracks available", Toast.LENGTH_SHORT).show();
                return;
            }

            DialogBuilder builder = new DialogBuilder(this);
            builder.setTitle("Select Audio Track");

            ArrayList<String> names = new ArrayList<>();
            ArrayList<Pair<Integer, Integer>> mapping = new ArrayList<>();
            // Stays -1 when no audio track is selected, so no row is checked.
            int selectedIndex = -1;

            for (int g = 0; g < audioGroups.size(); g++) {
                Tracks.Group group = audioGroups.get(g);
                for (int t = 0; t < group.length; t++) {
                    Format format = group.getTrackFormat(t);
                    String trackName;

                    if (format == null) {
                        trackName = getString(R.string.track_unknown);
                    } else {
                        StringBuilder sb = new StringBuilder();
                        // The name prefers the format's label, then the language's display name in
                        // the device locale, then the raw code if building a Locale from it fails.
                        // Example: language "en", 2 channels, 48000 Hz gives "English (2ch) 48kHz"
                        // on an English device.
                        if (format.label != null) sb.append(format.label);
                        else if (format.language != null) {
                            try {
                                Locale loc = new Locale.Builder().setLanguage(format.language.trim()).build();
                                String lang = loc.getDisplayLanguage();
                                if (!lang.isEmpty()) sb.append(lang);
                            } catch (IllegalArgumentException e) {
                                sb.append(format.language);
                            }
                        }

                        if (format.channelCount != -1) sb.append(" (").append(format.channelCount).append("ch)");
                        // Integer division: 44100 Hz shows as "44kHz".
                        if (format.sampleRate != -1) sb.append(" ").append(format.sampleRate / 1000).append("kHz");

                        trackName = AppUtils.textOrDefault(sb, getString(R.string.track_unknown));
                    }

                    names.add(trackName);
                    // mapping grows in step with names, so row i maps to (index in audioGroups,
                    // track index in that group).
                    mapping.add(new Pair<>(g, t));

                    // With more than one selected track, the last one wins.
                    if (group.isTrackSelected(t)) selectedIndex = mapping.size() - 1;
                }
            }

            CharSequence[] items = names.toArray(new String[0]);
            com.onesignal.notifications.internal.registration.impl.b_2 clickListener =
                    new com.onesignal.notifications.internal.registration.impl.b_2(1, mapping, listener);

            DialogParams params = builder.params;
            params.items = items;
            params.onClickListener = clickListener;
            params.checkedItem = selectedIndex;
            params.isSingleChoice = true;
            builder.setNegativeButton(android.R.string.cancel, null);

            builder.create().show();

        } else {
            // Video Tracks
            LiveTvCallbacks2 listener = new LiveTvCallbacks2(this);
            Tracks currentTracks = player.getCurrentTracks();

            ArrayList<CharSequence> names = new ArrayList<>();
            // Row 0 is "Auto", so track rows start at 1.
            names.add(getString(R.string.track_auto));

            int selectedIndex = 0;
            // Counts tracks across all video groups, so the row numbers run on from one group to
            // the next.
            int trackIndex = 0;

            for (Object obj : currentTracks.getGroups()) {
                Tracks.Group group = (Tracks.Group) obj;
                if (group.getType() != C.TRACK_TYPE_VIDEO) continue;

                for (int t = 0; t < group.length; t++) {
                    Format format = group.getTrackFormat(t);
                    String trackName;

                    if (format == null) {
                        trackName = getString(R.string.track_unknown_quality);
                    } else {
                        int bitrate = format.bitrate;
                        float fps = format.frameRate;
                        StringBuilder sb = new StringBuilder();
                        if (format.height != -1) sb.append(format.height).append("p");
                        // Example: 1080 height, 25.0 fps and a bitrate of 4500000 give "1080p @
                        // 25fps - 4.50 Mbps". Fields equal to -1 are left out, and an empty result
                        // falls back to the unknown-quality text.
                        if (fps != -1) sb.append(" @ ").append((int) fps).append("fps");
                        if (bitrate != -1) {
                            float mbps = bitrate / 1000000f;
                            sb.append(" - ").append(String.format(Locale.US, "%.2f Mbps", mbps));
                        }
                        trackName = AppUtils.textOrDefault(sb, getString(R.string.track_unknown_quality));
                    }

                    names.add(trackName);
                    if (group.isTrackSelected(t)) {
                        selectedIndex = trackIndex + 1; // +1 because of "Auto" option
                    }
                    trackIndex++;
                }
            }

            Pair<List<CharSequence>, Integer> videoData = new Pair<>(names, selectedIndex);

            DialogBuilder builder = new DialogBuilder(this).setTitle(getString(R.string.select_video_track));
            CharSequence[] items = videoData.first.toArray(new CharSequence[0]);
            int checkedItem = videoData.second;
            com.onesignal.notifications.internal.registration.impl.c_2 clickListener =
                    new com.onesignal.notifications.internal.registration.impl.c_2(listener, 1);

            DialogParams params = builder.params;
            params.items = items;
            params.onClickListener = clickListener;
            params.checkedItem = checkedItem;
            params.isSingleChoice = true;
            builder.setNegativeButton(android.R.string.cancel, null).create().show();
        }
    }

    /**
     * A session id of 0 or less means there is no session yet, so nothing is done. Any old
     * enhancer is released before a new one is made for the new session. If creating it throws,
     * the field becomes null and adjustVolume then never uses the booster.
     */
    public final void setLoudnessGain(int audioSession) {
        try {
            if (audioSession <= 0) {
                return;
            }
            if (loudnessEnhancer != null) loudnessEnhancer.release();
            loudnessEnhancer = new LoudnessEnhancer(audioSession);
            setAudioEffectSession(true);
        } catch (Exception e) {
            loudnessEnhancer = null;
        }
    }

    /**
     * Broadcasts the open or close of an audio effect control session, for the player's current
     * audio session and this package. The movie content type is added only on open. player must be
     * non-null here, which is why callers close the session before nulling or releasing it.
     * Broadcast failures are ignored.
     */
    public final void setAudioEffectSession(boolean enable) {
        Intent intent = new Intent(enable ? AudioEffect.ACTION_OPEN_AUDIO_EFFECT_CONTROL_SESSION : AudioEffect.ACTION_CLOSE_AUDIO_EFFECT_CONTROL_SESSION);
        intent.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, player.getAudioSessionId());
        intent.putExtra(AudioEffect.EXTRA_PACKAGE_NAME, getPackageName());
        if (enable) {
            intent.putExtra(AudioEffect.EXTRA_CONTENT_TYPE, AudioEffect.CONTENT_TYPE_MOVIE);
        }
        try {
            sendBroadcast(intent);
        } catch (Exception e) {
        }
    }

}
