/*
 * Landscape video player screen that builds a Media3 ExoPlayer in onCreate, chooses a media source
 * for the current mode and stream type in preparePlayer, and drives playback from touch controls,
 * remote keys, casting and picture-in-picture. The mode string playerType comes from the launching
 * intent and decides where the address comes from. Movies and episodes get server URLs built by
 * PlayerAPI from the saved credentials; single, local and download items use a direct URL, and
 * download items are read through a decrypting data source. Episode state is shared through the
 * static AdConfig.episodes list and AdConfig.episodeIndex, which preparePlayer, playNextEpisode,
 * castCurrentMedia, the episode list and onDestroy all read. The lock, episode-list and media-info
 * overlays each turn the controller off and back on, and the lifecycle callbacks pause and resume
 * playback and save the watch position before the player is released.
 */
package lantevik.streambox.activity;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DefaultHttpDataSource;

import crypto.EncryptedSourceFactory;

import model.BannerItem;
import model.SeriesEpisode;

import android.app.AppOpsManager;
import android.app.PictureInPictureParams;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.LoudnessEnhancer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.Rational;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.w0_2;
import androidx.media3.exoplayer.dash.DashMediaSource;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.exoplayer.rtsp.RtspMediaSource;
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.FormatUtils;
import androidx.nemosofts.utils.NetworkUtils;
import androidx.nemosofts.utils.PlayerAPI;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.AppUtils;

import androidx.media3.extractor.DefaultExtractorsFactory;

import com.beeplayer.pro.R;
import com.bumptech.glide.e_2;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;

import theme.ThemeHelper;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.RenderersFactory;

import androidx.recyclerview.widget.DefaultItemAnimator;

import androidx.appcompat.app.AppCompatDelegate;

import java.lang.reflect.Field;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import callback.InfoCallback;

import app.settings.SessionPrefs;
import androidx.media3.session.MediaSession;

import androidx.media3.datasource.DefaultDataSource;

import lantevik.streambox.utils.helper.DatabaseHelper;
import lantevik.streambox.utils.helper.MainHelper;
import lantevik.streambox.utils.player.CustomPlayerView;

import app.handlers.PlatformHelper;
import app.handlers.PlayerClickListener;
import app.handlers.PlayerControlsVisibilityListener;
import app.handlers.PlayerActionRunnable;
import app.handlers.BatteryReceiver;
import app.handlers.PlayerListener;
import app.handlers.ActionRouter;

import app.adapter.MultiTypeAdapter;

import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import u2.ProgressiveSource;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Format;

import androidx.media3.common.util.Util;

import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import androidx.media3.exoplayer.drm.DrmSessionManager;

import androidx.media3.exoplayer.drm.DefaultDrmSessionManagerProvider;

import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy;

import el.BrightnessControl;
import controls.CatchupExtractors;
import androidx.media3.ui.DefaultTrackNameProvider;

import a.PlayerUtils;

import androidx.media3.exoplayer.smoothstreaming.DefaultSsChunkSource;

import androidx.media3.exoplayer.dash.DefaultDashChunkSource;

import androidx.media3.ui.PlayerControlView;

import ui.ActivityInitializer;


import config.AdConfig;

/**
 * Fields are public, and the handler objects made in onCreate (PlayerClickListener,
 * PlayerListener, PlayerActionRunnable, InfoCallback) all receive this activity. Most state is
 * created in onCreate and released in onDestroy, so code running before or after that span can
 * find player null.
 */
public class ExoPlayerActivity extends BaseActivity {

    /**
     * Hidden whenever the screen is locked; on unlock setLocked shows it only if controlsVisible
     * is true.
     */
    public View toolbarView;

    /**
     * Moves the stream volume one step through e_2 helpers and refreshes the on-screen volume
     * indicator. The onKeyDown callers pass increase for the volume-up key, and pass showOverlay
     * as true only for the first event of a key press (repeat count 0).
     */
    public final void adjustVolume(boolean increase, boolean showOverlay) {
        if (audioManager == null) return;

        // Cancels a pending hide so the indicator stays up while keys keep arriving; the hide is
        // posted again at the end of this method.
        if (playerView != null) {
            playerView.removeCallbacks(playerView.volumeHideRunnable);
        }

        // Both readings are taken before any change, so iconVisible reflects the level before this
        // step: a press that raises the volume from 0 still passes false.
        int currentVolume = e_2.m(this, false, audioManager);
        int maxVolume = e_2.m(this, true, audioManager);
        boolean iconVisible = currentVolume != 0;

        // The loudness enhancer can take part only on the first event of a press, and only if
        // setLoudnessGain managed to create one.
        boolean useLoudness = showOverlay && loudnessEnhancer != null;

        // With a maximum of 15, a current level of 15 and increase true, the call goes to e_2.n
        // with the enhancer. A current level of 15 with increase false, or 14 with increase true,
        // goes to e_2.o with the audio manager.
        if (currentVolume == maxVolume && increase) {
            e_2.n(playerView, loudnessEnhancer, increase, useLoudness, maxVolume);
        } else {
            e_2.o(this, audioManager, playerView, increase, currentVolume);
        }

        if (playerView != null) {
            playerView.setIconVolume(iconVisible);
            playerView.setHighlight(false);
            // The indicator is hidden 800 ms after the last adjustment; onKeyUp also posts the
            // same runnable.
            playerView.postDelayed(playerView.volumeHideRunnable, 800);
        }
    }

    /**
     * Hidden at startup. For episodes it is shown again only by setLocked(false) when controls are
     * visible, and playNextEpisode hides it after the last episode.
     */
    public LinearLayout skipNextView;
    /**
     * One cookie store for the whole process, shared by every instance of this activity; onCreate
     * installs it as the default handler.
     */
    public static final CookieManager cookieManager = new CookieManager();
    static {
        // ACCEPT_ORIGINAL_SERVER keeps only cookies whose domain matches the host that sent them.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    /**
     * Wraps an HTTP data source factory in DefaultDataSource.Factory, so file, asset and content
     * URIs can be opened through the same factory as http and https.
     */
    public final DefaultDataSource.Factory buildDataSourceFactory(boolean useBandwidthMeter) {
        // onCreate passes true for the main factory. The DASH and SmoothStreaming branches in
        // preparePlayer pass false for their manifest factories, so only media loads report to the
        // shared bandwidth meter.
        DefaultBandwidthMeter bandwidthMeter = useBandwidthMeter ? this.bandwidthMeter : null;

        // Each call installs a new, empty CookieManager as the process-wide default. After this
        // call the handler in use is this new one, not the static cookieManager.
        CookieManager manager = new CookieManager();
        manager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
        CookieHandler.setDefault(manager);

        DefaultHttpDataSource.Factory config = new DefaultHttpDataSource.Factory();
        // An empty agent setting falls back to Util.getUserAgent, which combines the app name with
        // the library's own user-agent text.
        config.setUserAgent(appSettings.getAgentName().isEmpty() ? Util.getUserAgent(this, getString(R.string.app_name)) : appSettings.getAgentName());
        config.setTransferListener(bandwidthMeter);
        // Lets redirects move between http and https; without it such redirects fail with an
        // error.
        config.setAllowCrossProtocolRedirects(true);
        config.setKeepPostFor302Redirects(true);

        return new DefaultDataSource.Factory(this, config);
    }

    public ProgressBar progressBar;

    /**
     * Sends the current item to a connected Cast receiver with autoplay; if no session is
     * connected it only shows a toast.
     */
    public final void castCurrentMedia() {
        if (castSession == null || !castSession.isConnected()) {
            Toast.makeText(this, "Cast device not connected", Toast.LENGTH_SHORT).show();
            return;
        }

        String mediaUrl;

        // The movie URL is built with the same PlayerAPI call as in preparePlayer, so the receiver
        // loads the same address the local player uses.
        if ("movie".equals(playerType)) {
            mediaUrl = PlayerAPI.getMovieURL(
                    appSettings.buildUrl(""),
                    appSettings.getDecodedUsername(),
                    appSettings.getDecodedPassword(),
                    movieId,
                    movieContainer
            );
        }

        else if ("episodes".equals(playerType)) {
            // No bounds check is made here, so AdConfig.episodeIndex must already point into the
            // list, as preparePlayer checks before playback.
            ArrayList<SeriesEpisode> episodes = AdConfig.episodes;
            String episodeId = episodes.get(AdConfig.episodeIndex).id;
            String extension = episodes.get(AdConfig.episodeIndex).extension;

            mediaUrl = PlayerAPI.getEpisodeURL(
                    appSettings.buildUrl(""),
                    appSettings.getDecodedUsername(),
                    appSettings.getDecodedPassword(),
                    episodeId,
                    extension
            );

            // Also updates videoTitle, so the local title and the cast metadata match the episode
            // being sent.
            videoTitle = episodes.get(AdConfig.episodeIndex).title;
        }

        else {
            // Covers the single, local and download modes. onCreate hides the cast button for
            // local and download, so in practice this branch is reached for single items.
            mediaUrl = videoUrl;
        }

        // Every mode is sent as movie metadata, with the app name as the subtitle.
        MediaMetadata metadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);
        metadata.putString(MediaMetadata.KEY_TITLE, videoTitle);
        metadata.putString(MediaMetadata.KEY_SUBTITLE, getString(R.string.app_name));

        // The MIME type is guessed from the URL by FormatUtils, and the stream is declared as
        // buffered content, not live.
        MediaInfo mediaInfo = new MediaInfo.Builder(mediaUrl)
                .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                .setContentType(FormatUtils.getMimeType(mediaUrl))
                .setMetadata(metadata)
                .build();

        MediaLoadOptions loadOptions = new MediaLoadOptions.Builder()
                .setAutoplay(true)
                .build();

        // A session can report itself connected and still have no remote media client, so this
        // path shows the same toast as a missing device.
        if (castSession.getRemoteMediaClient() != null) {
            castSession.getRemoteMediaClient().load(mediaInfo, loadOptions);
        } else {
            Toast.makeText(this, "Cast device not connected", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * In movie mode onCreate overwrites these from intent extras. getStringExtra returns null for
     * a missing extra, so the ".mp4" default survives only in other modes.
     */
    public String movieId = "", movieContainer = ".mp4", movieRating = "", moviePoster = "";
    /**
     * Together with mediaInfoShown, decides whether the back key closes an overlay or leaves the
     * screen.
     */
    public boolean episodeListShown = false;
    public String videoUrl = "";
    /**
     * Set in onCreate from AdConfig.maxDurationMinutes, converted to milliseconds.
     */
    public long maxDurationMs;
    /**
     * Created in onCreate and set to null after release in onDestroy; key, playback and seek
     * handlers check for null first.
     */
    public ExoPlayer player;
    public DefaultBandwidthMeter bandwidthMeter;
    public MainHelper playerHelper;
    /**
     * Stores resume positions keyed by id and title, plus the recent-movies list that
     * preparePlayer adds to.
     */
    public DatabaseHelper watchHistory;
    public SessionPrefs appSettings;
    /**
     * In download mode it is a decrypting EncryptedSourceFactory; otherwise it is the HTTP factory
     * from buildDataSourceFactory. Every media source built in preparePlayer reads through it.
     */
    public DataSource.Factory dataSourceFactory;
    /**
     * Bound to the player's audio session. It is recreated on every preparePlayer call and
     * released in onDestroy.
     */
    public LoudnessEnhancer loudnessEnhancer;
    /**
     * Computed once in onCreate; onKeyDown asks DeviceUtils again for the back key.
     */
    public boolean isTvBox;
    /**
     * secretKey and cipher are built only in download mode, and at most once per activity
     * instance.
     */
    public SecretKeySpec secretKey;
    public Cipher cipher = null;
    /**
     * The bytes come from fixed strings through the platform default charset. AES accepts only
     * 16-, 24- or 32-byte keys and CTR needs a 16-byte IV; any other length makes cipher.init
     * throw, and that error is only logged.
     */
    public static final byte[] keyBytes = "YOUR_AES_KEY_16B".getBytes();
    public static final byte[] ivBytes = "nstencryptiv1234".getBytes();
    public PlayerListener playerListener;
    public BatteryReceiver batteryReceiver;
    public CastContext castContext;
    public SessionManager sessionManager;
    public CastSession castSession;
    /**
     * Holds the MediaSession wrapping the player. It is released before being replaced in onCreate
     * and again in onDestroy.
     */
    public MediaSession adsLoader;

    @Override
    public final int getLayoutResourceId() {
        return R.layout.activity_player_exoplayer;
    }

    public CustomPlayerView playerView;
    /**
     * Expected values are movie, episodes, local, single and download. An empty or missing value
     * becomes single, both in onCreate and in preparePlayer.
     */
    public String playerType = "";
    public String videoTitle = "";
    /**
     * Comes from the intent's catchup_duration_ms extra. A positive value makes preparePlayer use
     * CatchupExtractors for progressive streams; 0 keeps the normal extractors.
     */
    public long catchupDurationMs = 0;
    public int currentIndex = 0, defaultIndex = 1;
    /**
     * Mirrors the window's picture-in-picture state as reported to onPictureInPictureModeChanged.
     */
    public boolean inPipMode = false;
    public AudioManager audioManager;

    @Override
    public final void onCreate(Bundle bundle) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(bundle);
        ThemeHelper.apply(this);

        ActivityInitializer.setupWindow(this);
        ActivityInitializer.setupScreen(this);
        ActivityInitializer.setupStatusBar(this);
        ActivityInitializer.setupNavigationBar(this);

        // On API 35 and above the content is laid out edge to edge, behind the system bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            androidx.core.view.WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        }

        playerHelper = new MainHelper(this);
        watchHistory = new DatabaseHelper(this);
        appSettings = new SessionPrefs(this, 2);
        isTvBox = DeviceUtils.isTvBox(this);

        // A missing extra yields null, which TextUtils.isEmpty treats as empty.
        playerType = getIntent().getStringExtra("player_type");

        if (TextUtils.isEmpty(playerType))
            playerType = "single";

        Intent intent = getIntent();
        // The episodes mode reads no extras; it relies on the caller having filled
        // AdConfig.episodes and AdConfig.episodeIndex. Unknown mode strings keep all field
        // defaults.
        switch (playerType) {
            case "movie":
                movieId = intent.getStringExtra("movie_id");
                videoTitle = intent.getStringExtra("movie_title");
                movieContainer = intent.getStringExtra("movie_container");
                movieRating = intent.getStringExtra("movie_rating");
                moviePoster = intent.getStringExtra("movie_poster");
                break;
            case "local":
            case "single":
            case "download":
                videoTitle = intent.getStringExtra("video_name");
                videoUrl = intent.getStringExtra("video_url");
                // 0 when the extra is absent, which turns the catchup extractor off.
                catchupDurationMs = intent.getLongExtra("catchup_duration_ms", 0);
                break;
        }

        progressBar = findViewById(R.id.exo_pb_player);
        skipNextView = findViewById(R.id.exo_skip_next);
        skipNextView.setVisibility(View.GONE);
        // The L suffix keeps the multiplication in long arithmetic; 120 minutes gives 7,200,000
        // ms.
        maxDurationMs = AdConfig.maxDurationMinutes * 60000L;

        // Installs the shared static manager as the default cookie handler only if some other
        // handler is in place.
        if (CookieHandler.getDefault() != cookieManager) {
            CookieHandler.setDefault(cookieManager);
        }

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // initial bitrate estimates per network type; unset values fall back to the defaults
        Long unsetBitrate = -9223372036854775807L;
        // Each map entry becomes one initial estimate on the builder. The keys are set
        // independently, so the HashMap's iteration order does not matter.
        Context context = this.getApplicationContext();
        HashMap<Integer, Long> initialBitrates = new HashMap<>(8);
        initialBitrates.put(0, 1000000L);
        initialBitrates.put(2, unsetBitrate);
        initialBitrates.put(3, unsetBitrate);
        initialBitrates.put(4, unsetBitrate);
        initialBitrates.put(5, unsetBitrate);
        initialBitrates.put(10, unsetBitrate);
        initialBitrates.put(9, unsetBitrate);
        initialBitrates.put(7, unsetBitrate);
        DefaultBandwidthMeter.Builder meterBuilder = new DefaultBandwidthMeter.Builder(context);
        for (java.util.Map.Entry<Integer, Long> entry : initialBitrates.entrySet()) meterBuilder.setInitialBitrateEstimate(entry.getKey(), entry.getValue());
        bandwidthMeter = meterBuilder.build();

        // Download items are read through a decrypting factory; every other mode uses plain HTTP
        // with bandwidth metering.
        if ("download".equals(playerType)) {
            if (cipher == null) {
                secretKey = new SecretKeySpec(keyBytes, "AES");
                try {
                    // CTR mode works without padding, so decrypted output has the same length as
                    // the encrypted input.
                    cipher = Cipher.getInstance("AES/CTR/NoPadding");
                    cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(ivBytes));
                } catch (Exception e) {
                    // A failure here is only logged; the encrypted factory is still built with
                    // whatever cipher state results.
                    Log.e("ExoPlayerActivity", "Error onCreate mCipher: ", e);
                }
            }
            dataSourceFactory = new EncryptedSourceFactory(cipher, secretKey, new IvParameterSpec(ivBytes), bandwidthMeter, 3);
        } else {
            dataSourceFactory = buildDataSourceFactory(true);
        }

        DefaultExtractorsFactory adsDataSourceFactory = PlayerUtils.getExtractorsFactory();

        // The saved hardware-decoding setting decides how the renderers factory is built.
        RenderersFactory renderersFactory = PlayerUtils.getRenderersFactory(this, appSettings.isHardwareDecoding());
        DefaultTrackSelector trackPicker = PlayerUtils.getTrackSelector(this);

        // Used by the player for MediaItems handed to it directly; preparePlayer bypasses it by
        // building MediaSources itself.
        DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(dataSourceFactory, adsDataSourceFactory);

        DefaultLoadControl.Builder bufferControlBuilder = new DefaultLoadControl.Builder();
        // Sets the library's default buffer sizes explicitly, for both the minimum and maximum
        // buffer and for the amount needed to start and to restart after a stall.
        bufferControlBuilder.setBufferDurationsMs(DefaultLoadControl.DEFAULT_MIN_BUFFER_MS, DefaultLoadControl.DEFAULT_MAX_BUFFER_MS,
                DefaultLoadControl.DEFAULT_BUFFER_FOR_PLAYBACK_MS, DefaultLoadControl.DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS);
        DefaultLoadControl trackSelectorParameters = bufferControlBuilder.build();
        ExoPlayer.Builder builder = new ExoPlayer.Builder(this, renderersFactory);
        builder.setTrackSelector(trackPicker);
        builder.setLoadControl(trackSelectorParameters);
        builder.setMediaSourceFactory(mediaSourceFactory);
        player = builder.build();

        AudioAttributes audioAttributes = new AudioAttributes.Builder().setContentType(C.AUDIO_CONTENT_TYPE_MOVIE).setUsage(C.USAGE_MEDIA).build();
        // The true flag makes the player handle audio focus, pausing when another app takes focus.
        player.setAudioAttributes(audioAttributes, true);
        // On phones and tablets playback pauses when headphones are unplugged; TV boxes ignore
        // that event.
        player.setHandleAudioBecomingNoisy(!isTvBox);

        // Releases any earlier session first, since a new session wraps the newly built player.
        if (adsLoader != null) {
            adsLoader.release();
        }
        // If building the session fails, adsLoader stays null and playback goes on without a media
        // session.
        try {
            adsLoader = new MediaSession.Builder(this, player).build();
        } catch (Exception e) {
        }

        playerView = findViewById(R.id.nSoftsPlayerView);
        playerView.setPlayer(player);
        // The VR and subtitle buttons follow saved settings and are shown by default when the keys
        // are absent.
        playerView.setShowVrButton(((SharedPreferences) appSettings.prefs).getBoolean("ui_player_vr", true));
        playerView.setShowSubtitleButton(((SharedPreferences) appSettings.prefs).getBoolean("ui_player_subtitle", true));
        playerView.setShowFastForwardButton(true);
        playerView.setShowRewindButton(true);
        playerView.setShowNextButton(false);
        playerView.setShowPreviousButton(false);
        playerView.setControllerHideOnTouch(false);
        playerView.setControllerAutoShow(true);

        // The two seek buttons get the focus background, and their tint list is cleared so the
        // drawable's own colours show.
        int[] layoutIds = { R.id.exo_rew_with_amount, R.id.exo_ffwd_with_amount };
        for (int id : layoutIds) {
            View view = playerView.findViewById(id);
            if (view != null) {
                view.setBackgroundResource(R.drawable.focused_btn_player_blue);
                view.setBackgroundTintList(null);
            }
        }

        // The other controller buttons get the same focus background; those that are TextViews
        // also get bold text.
        int[] layoutIds2 = {
                R.id.exo_play_pause,
                R.id.exo_vr,
                R.id.exo_subtitle,
                R.id.exo_settings,
                R.id.exo_fullscreen,
                R.id.exo_overflow_show,
                R.id.exo_overflow_hide
        };
        for (int id : layoutIds2) {
            View view = playerView.findViewById(id);
            if (view != null) {
                view.setBackgroundResource(R.drawable.focused_btn_player_blue);
                if(view instanceof TextView) {
                    TextView textView = (TextView) view;
                    textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
                }
            }
        }

        int[] timeBarTextViewIds2 = {
                R.id.exo_position,
                R.id.exo_duration
        };
        for (int id : timeBarTextViewIds2) {
            TextView textView = playerView.findViewById(id);
            if (textView != null) {
                textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
            }
        }

        playerView.setBrightnessControl(new BrightnessControl(this));
        playerView.setControllerVisibilityListener(new PlayerControlsVisibilityListener(this));

        if (playerView != null) {
            try {
                PlayerControlView controllerView = playerView.findViewById(R.id.exo_controller);
                DefaultTrackNameProvider trackLabelProvider = new DefaultTrackNameProvider(getResources());
                // the controller keeps its track name provider in a private field
                Field declaredField = PlayerControlView.class.getDeclaredField("trackNameProvider");
                declaredField.setAccessible(true);
                // Replaces the controller's track name provider with a new
                // DefaultTrackNameProvider. On any failure the error is only logged and the
                // controller keeps its own provider.
                declaredField.set(controllerView, trackLabelProvider);
            } catch (NoSuchFieldException | IllegalAccessException e) {
                Log.e("PlayerUtils", "Failed to set custom track name provider", e);
            } catch (Exception e) {
                Log.e("PlayerUtils", "Unexpected error setting track name provider", e);
            }
        }

        PlayerUtils.setupPlayerView(this, playerView);

        // Removed again in onDestroy before the player is released.
        playerListener = new PlayerListener(this, 0);
        player.addListener(playerListener);

        ImageView batteryInfoIcon = findViewById(R.id.exo_battery_info);
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current
        // battery state at once. The receiver exists only off TV boxes, and onDestroy unregisters
        // it only when it is set.
        if (!isTvBox) {
            batteryReceiver = new BatteryReceiver(batteryInfoIcon, 0);
            IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            registerReceiver(batteryReceiver, filter);
        } else {
            batteryInfoIcon.setVisibility(View.INVISIBLE);
        }

        findViewById(R.id.exo_resize).setOnClickListener(new PlayerClickListener(this, 4));
        findViewById(R.id.exo_media_info).setOnClickListener(new PlayerClickListener(this, 5));
        findViewById(R.id.back_player).setOnClickListener(new PlayerClickListener(this, 6));

        ImageView closeButton = findViewById(R.id.exo_controller_close);
        // TV boxes get no close button; elsewhere it gets its own click handler.
        if (!isTvBox) {
            closeButton.setOnClickListener(new PlayerClickListener(this, 7));
        } else if (closeButton.getVisibility() != View.GONE) {
            closeButton.setVisibility(View.GONE);
        }

        // In episodes mode the episode-list button is shown. The skip button gets its handler but
        // stays hidden until setLocked(false) runs with controls visible.
        if ("episodes".equals(playerType)) {
            skipNextView.setVisibility(View.GONE);
            skipNextView.setOnClickListener(new PlayerClickListener(this, 8));
            findViewById(R.id.exo_episodes).setVisibility(View.VISIBLE);
            findViewById(R.id.exo_episodes).setOnClickListener(new PlayerClickListener(this, 9));
        }

        ImageView pipButton = findViewById(R.id.exo_pip);
        // The PiP button is shown only when isPipSupported passes, that is on API 26 and above
        // with the system feature present.
        if (isPipSupported()) {
            pipButton.setVisibility(View.VISIBLE);
            pipButton.setOnClickListener(new PlayerClickListener(this, 10));
        } else {
            pipButton.setVisibility(View.GONE);
        }

        toolbarView = findViewById(R.id.player_toolbar);

        lockOverlayView = findViewById(R.id.player_lock_overlay);
        lockOverlayContent = findViewById(R.id.player_lock_overlay_content);

        lockButton = findViewById(R.id.exo_lock);
        unlockButton = findViewById(R.id.btn_unlock_player);
        // TV boxes have no lock feature. Elsewhere the screen starts unlocked, and
        // setLocked(false) sets the lock icon, hides the overlay and restores the toolbar state.
        if (isTvBox) {
            if (lockButton != null) {
                lockButton.setVisibility(View.GONE);
            }
            if (lockOverlayView != null) {
                lockOverlayView.setVisibility(View.GONE);
            }
        } else {
            if (lockOverlayView != null) {
                lockOverlayView.setOnClickListener(new PlayerClickListener(this, 1));
            }
            if (lockButton != null) {
                lockButton.setOnClickListener(new PlayerClickListener(this, 2));
            }
            if (unlockButton != null) {
                unlockButton.setOnClickListener(new PlayerClickListener(this, 3));
            }
            setLocked(false);
        }

        runOnUiThread(new PlayerActionRunnable(this, 0));

        MediaRouteButton mediaRouteButton = findViewById(R.id.media_route_button);

        // Casting is offered only off TV boxes and only for modes other than local and download.
        if (isTvBox || "local".equals(playerType) || "download".equals(playerType)) {
            mediaRouteButton.setVisibility(View.GONE);
        } else {
            try {
                // getSharedInstance throws when the Cast framework cannot start. The catch clears
                // both fields, so onResume and onPause skip listener registration.
                castContext = CastContext.getSharedInstance(this);
                if (castContext != null) {
                    sessionManager = castContext.getSessionManager();
                    CastButtonFactory.setUpMediaRouteButton(getApplicationContext(), mediaRouteButton);
                    mediaRouteButton.setVisibility(View.VISIBLE);
                } else {
                    mediaRouteButton.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                castContext = null;
                sessionManager = null;
                mediaRouteButton.setVisibility(View.GONE);
            }
        }

        w0_2 backCallback = new w0_2(this, 4);
        // Registered with the activity as lifecycle owner, so the callback is removed
        // automatically when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, backCallback);

        // TV boxes use the remote's back key, so the on-screen back button is hidden.
        if (isTvBox) {
            findViewById(R.id.back_player).setVisibility(View.GONE);
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        }
    }

    /**
     * Cancelled in onDestroy if it was ever started.
     */
    public CountDownTimer hideTimer;
    public View lockOverlayView;
    public View lockOverlayContent;
    public ImageView lockButton, unlockButton;
    /**
     * When true, the OK, left and right keys skip their player actions and go to the default key
     * handling.
     */
    public boolean seekLocked;

    /**
     * showLockOverlay posts it 3000 ms ahead; hideLockOverlay and setLocked(false) remove it.
     */
    public final PlayerActionRunnable hideOverlayRunnable = new PlayerActionRunnable(this, 3);
    /**
     * Added to the cast session manager in onResume and removed in onPause, only when casting was
     * set up.
     */
    public final InfoCallback castSessionListener = new InfoCallback(this, 26);

    public final boolean isPipSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE);
    }

    /**
     * The argument goes to the LoudnessEnhancer constructor, which takes an audio session id;
     * preparePlayer passes player.getAudioSessionId().
     */
    public final void setLoudnessGain(int gain) {
        try {
            // Non-positive values leave any existing enhancer untouched.
            if (gain <= 0) {
                return;
            }

            if (loudnessEnhancer != null) {
                // The previous enhancer is released before a new one is created, so repeated
                // prepares, such as the next episode, keep only one attached.
                loudnessEnhancer.release();
            }

            loudnessEnhancer = new LoudnessEnhancer(gain);

            // Announces the player's audio session to audio-effect apps as an open movie session.
            sendAudioEffectBroadcast(true);

        } catch (Exception e) {
            // On failure the field is cleared, so adjustVolume never routes through an enhancer.
            loudnessEnhancer = null;
        }
    }

    /**
     * Resolves the URI for the current mode, builds a matching MediaSource, seeks to the saved
     * position and starts playback. It is also called again for each next episode. Every
     * validation failure returns early and leaves the player's current source as it was.
     */
    public final void preparePlayer() {
        if (player == null) {
            return;
        }

        if (TextUtils.isEmpty(playerType)) {
            playerType = "single";
        }

        // Local files and downloads play offline. Any other mode stops here with a toast when
        // there is no network.
        if (!"local".equals(playerType) && !"download".equals(playerType)) {
            if (!NetworkUtils.isConnected(this)) {
                Toasty.makeText(this, Boolean.TRUE, getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT);
                return;
            }
        }

        if ("episodes".equals(playerType)) {
            if (AdConfig.episodes.isEmpty()) {
                Toasty.makeText(this, Boolean.TRUE, getString(R.string.err_no_data_found), Toast.LENGTH_SHORT);
                return;
            }
            // Guards the index used below; with three episodes, an index of 3 or -1 is rejected.
            if (AdConfig.episodeIndex < 0 || AdConfig.episodeIndex >= AdConfig.episodes.size()) {
                Toasty.makeText(this, Boolean.TRUE, getString(R.string.err_no_data_found), Toast.LENGTH_SHORT);
                return;
            }
        }

        Uri uri = null;
        long playbackPosition = 0;
        TextView titleView = findViewById(R.id.player_title);

        switch (playerType) {
            case "movie":
                if (TextUtils.isEmpty(movieId)) {
                    Toast.makeText(this, "Missing movie data", Toast.LENGTH_SHORT).show();
                    return;
                }

                String movieUrl = PlayerAPI.getMovieURL(
                        appSettings.buildUrl(""),
                        appSettings.getDecodedUsername(),
                        appSettings.getDecodedPassword(),
                        movieId,
                        movieContainer
                );
                uri = Uri.parse(movieUrl);

                // Resumes from the position saved under movie_seek for this id and title;
                // onDestroy writes under the same keys.
                playbackPosition = watchHistory.getSeekData("movie_seek", movieId, videoTitle);

                titleView.setText(videoTitle);
                break;

            case "episodes":
                ArrayList<SeriesEpisode> episodes = AdConfig.episodes;

                String episodeId = episodes.get(AdConfig.episodeIndex).id;
                String extension = episodes.get(AdConfig.episodeIndex).extension;

                if (TextUtils.isEmpty(episodeId)) {
                    Toast.makeText(this, "Missing episode data", Toast.LENGTH_SHORT).show();
                    return;
                }

                String episodeUrl = PlayerAPI.getEpisodeURL(
                        appSettings.buildUrl(""),
                        appSettings.getDecodedUsername(),
                        appSettings.getDecodedPassword(),
                        episodeId,
                        extension
                );
                uri = Uri.parse(episodeUrl);

                SeriesEpisode episode = episodes.get(AdConfig.episodeIndex);

                // Reads from epi_seek with the episode id and title, the same keys onDestroy uses
                // when saving.
                playbackPosition = watchHistory.getSeekData("epi_seek", episode.id, episode.title);

                videoTitle = episode.title;
                titleView.setText(videoTitle);
                break;

            case "local":
            case "single":
            case "download":
                if (TextUtils.isEmpty(videoUrl)) {
                    Toast.makeText(this, "Missing video url", Toast.LENGTH_SHORT).show();
                    return;
                }

                uri = Uri.parse(videoUrl);

                titleView.setText(videoTitle);
                break;

            // An unrecognised mode only sets the title; uri stays null and the method returns at
            // the next check.
            default:
                titleView.setText(videoTitle);
                break;
        }

        if (uri == null) {
            return;
        }

        // Media3 infers the type from the URI: .mpd gives DASH (0), .ism gives SmoothStreaming
        // (1), .m3u8 gives HLS (2), the rtsp scheme gives RTSP (3), and anything else gives the
        // "other" type (4).
        int streamType = Util.inferContentType(uri);
        MediaItem mediaItem = MediaItem.fromUri(uri);
        MediaItem.LocalConfiguration mediaItemRequestMetadata = mediaItem.localConfiguration;

        MediaSource mediaSource;

        // Downloads are always treated as progressive files read through the decrypting factory,
        // whatever their extension.
        if ("download".equals(playerType)) {
            MediaItem.DrmConfiguration drmSettings = mediaItemRequestMetadata.drmConfiguration;
            DrmSessionManager drmManager;
            // A MediaItem built from a bare URI carries no DRM configuration, so this branch takes
            // DRM_UNSUPPORTED.
            if (drmSettings == null) {
                drmManager = DrmSessionManager.DRM_UNSUPPORTED;
            } else {
                drmManager = new DefaultDrmSessionManagerProvider().get(mediaItem);
            }
            mediaSource = new ProgressiveSource(
                    mediaItem,
                    dataSourceFactory,
                    new ActionRouter(
                            new DefaultExtractorsFactory(),
                            7
                    ),
                    drmManager,
                    new DefaultLoadErrorHandlingPolicy(),
                    1048576,
                    null);
        } else {
            switch (streamType) {
                // Media chunks load through dataSourceFactory, which feeds the bandwidth meter;
                // the manifest loads through a separate factory without it.
                case 0: // DASH
                    mediaSource = new DashMediaSource.Factory(
                            new DefaultDashChunkSource.Factory(dataSourceFactory),
                            buildDataSourceFactory(false)
                    ).createMediaSource(mediaItem);
                    break;

                case 1: // SmoothStreaming
                    mediaSource = new SsMediaSource.Factory(
                            new DefaultSsChunkSource.Factory(dataSourceFactory),
                            buildDataSourceFactory(false)
                    ).createMediaSource(mediaItem);
                    break;

                case 2: // HLS
                    // HLS playlists and segments both load through dataSourceFactory.
                    mediaSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem);
                    break;

                case 3: // RTSP
                    // RTSP uses its own transport and does not read through dataSourceFactory.
                    mediaSource = new RtspMediaSource.Factory().createMediaSource(mediaItem);
                    break;

                case 4: {
                    // A positive catchup duration swaps in CatchupExtractors; for example
                    // 3,600,000 ms from the intent selects it, while 0 keeps PlayerUtils'
                    // extractors.
                    long catchupDurationMs = this.catchupDurationMs;
                    Object catchupAdsLoader = catchupDurationMs > 0
                            ? new CatchupExtractors(catchupDurationMs)
                            : PlayerUtils.getExtractorsFactory();
                    mediaSource = new ProgressiveSource(
                            mediaItem,
                            dataSourceFactory,
                            new ActionRouter(
                                    catchupAdsLoader,
                                    7
                            ),
                            new DefaultDrmSessionManagerProvider().get(mediaItem),
                            new DefaultLoadErrorHandlingPolicy(),
                            1048576,
                            null);
                    break;
                }

                default:
                    mediaSource = new ProgressiveSource(
                            mediaItem,
                            dataSourceFactory,
                            new ActionRouter(
                                    new DefaultExtractorsFactory(),
                                    7
                            ),
                            new DefaultDrmSessionManagerProvider().get(mediaItem),
                            new DefaultLoadErrorHandlingPolicy(),
                            1048576,
                            null);
                    break;
            }
        }

        // Replaces whatever source was loaded before, which is how a next episode takes over.
        player.setMediaSource(mediaSource);
        setLoudnessGain(player.getAudioSessionId());
        // Seeking before prepare makes loading start at the resume point; modes without history
        // start at 0.
        player.seekTo(player.getCurrentMediaItemIndex(), playbackPosition);
        player.setPlayWhenReady(true);
        player.prepare();

        // Only movies are added to the recent list, capped by the movie_limit setting (20 by
        // default). Any failure is ignored so playback is unaffected.
        try {
            if (watchHistory != null) {
                switch (playerType) {
                    case "movie":
                        BannerItem movie = new BannerItem(videoTitle, movieId, moviePoster, movieRating, "", "");
                        watchHistory.addToRecent(
                                "recent_movie",
                                movie,
                                ((SharedPreferences) appSettings.prefs).getInt("movie_limit", 20)
                        );
                        break;
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * The position is multiplied by 100 before dividing, so 45,000 ms of 90,000 ms gives 50
     * instead of truncating to 0. An unknown duration (C.TIME_UNSET is negative) or a zero
     * duration gives 0.
     */
    public final int getProgressPercent() {
        if (player == null || player.getDuration() <= 0) return 0;
        return (int) (player.getCurrentPosition() * 100 / player.getDuration());
    }

    /**
     * Opens or closes the player's audio session for audio-effect apps. It reads player directly,
     * so it must run while the player still exists, as onDestroy ensures.
     */
    public final void sendAudioEffectBroadcast(boolean open) {
        String action = open
                ? AudioEffect.ACTION_OPEN_AUDIO_EFFECT_CONTROL_SESSION
                : AudioEffect.ACTION_CLOSE_AUDIO_EFFECT_CONTROL_SESSION;

        Intent intent = new Intent(action);
        intent.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, player.getAudioSessionId());
        intent.putExtra(AudioEffect.EXTRA_PACKAGE_NAME, getPackageName());

        if (open) {
            intent.putExtra(AudioEffect.EXTRA_CONTENT_TYPE, AudioEffect.CONTENT_TYPE_MOVIE);
        }

        try {
            sendBroadcast(intent);
        } catch (Exception e) {
        }
    }

    /**
     * Expects a non-null player; onKeyDown checks this before calling.
     */
    public final void togglePlayPause() {
        if (player.getPlayWhenReady()) {
            player.setPlayWhenReady(false);
        } else {
            player.setPlayWhenReady(true);
        }
    }

    /**
     * Enters picture-in-picture after checking device support and the per-app PiP permission. If
     * the permission is off it opens the system settings page and returns, so the user has to ask
     * again.
     */
    public final void enterPictureInPicture() {

        if (!isPipSupported()) {
            Toasty.makeText(this, Boolean.TRUE, "PiP not supported or Player not ready", Toast.LENGTH_SHORT);
            return;
        }

        boolean hasAccess = false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            AppOpsManager appOps = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);

            int mode;

            // API 29 and above use unsafeCheckOpNoThrow; older versions use checkOpNoThrow with
            // the op string. Any mode other than MODE_ALLOWED counts as no access.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                mode = appOps.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_PICTURE_IN_PICTURE, android.os.Process.myUid(), getPackageName());
            } else {
                mode = appOps.checkOpNoThrow("android:picture_in_picture", android.os.Process.myUid(), getPackageName());
            }

            hasAccess = (mode == AppOpsManager.MODE_ALLOWED);
        }

        if (!hasAccess) {

            // Opens the PiP settings for this package only if some activity can handle the intent;
            // otherwise the method ends silently.
            Intent pipSettingsIntent = new Intent(
                    Settings.ACTION_PICTURE_IN_PICTURE_SETTINGS,
                    Uri.fromParts("package", getPackageName(), null)
            );

            if (pipSettingsIntent.resolveActivity(getPackageManager()) != null) {
                startActivity(pipSettingsIntent);
            }

            return;
        }

        boolean playerReady = player != null && playerView != null;

        if (!playerReady) {
            Toasty.makeText(this, Boolean.TRUE, "Player not ready", Toast.LENGTH_SHORT);
            return;
        }

        // A locked screen is unlocked first so the controller state is normal when the PiP window
        // shows.
        if (locked) {
            setLocked(false);
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }

        if (isInPictureInPictureMode()) {
            return;
        }

        // Hides the controller and stops it from reappearing before the window shrinks.
        playerView.setControllerAutoShow(false);
        playerView.d();

        Format mediaFormat = player.getVideoFormat();

        // Fixes the SurfaceView's buffer at the video's own resolution when both sizes are known,
        // so the small window gets the full frame.
        if (mediaFormat != null) {

            int videoHeight = mediaFormat.height;
            int videoWidth = mediaFormat.width;

            View surfaceView = playerView.getVideoSurfaceView();

            if (surfaceView instanceof android.view.SurfaceView) {

                android.view.SurfaceView sv = (android.view.SurfaceView) surfaceView;

                if (videoWidth > 0 && videoHeight > 0) {
                    sv.getHolder().setFixedSize(videoWidth, videoHeight);
                }
            }
        }

        // The platform rejects PiP aspect ratios outside 1:2.39 to 2.39:1, so the ratio is
        // clamped. A 2.76 ratio becomes 2.39, 0.28 becomes 100/239 (about 0.418), and 21:9 (about
        // 2.33) passes unchanged.
        Rational maxAspectRatio = new Rational(239, 100);
        Rational minAspectRatio = new Rational(100, 239);

        Rational vrRatio = AppUtils.getAspectRatio(mediaFormat);

        float v = vrRatio.floatValue();

        if (v > maxAspectRatio.floatValue()) {
            vrRatio = maxAspectRatio;
        } else if (v < minAspectRatio.floatValue()) {
            vrRatio = minAspectRatio;
        }

        PictureInPictureParams pipParams = PlatformHelper.newPictureInPictureBuilder()
                .setAspectRatio(vrRatio)
                .build();

        PlatformHelper.enterPictureInPictureMode(this, pipParams);
    }

    @Override
    public final void onPictureInPictureModeChanged(boolean isInPipMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPipMode, newConfig);
        inPipMode = isInPipMode;
        if (playerView == null) {
            return;
        }

        if (isInPipMode) {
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
     * With five episodes, index 3 moves to 4 and plays it; at index 4 there is no next episode and
     * the skip button is hidden.
     */
    public final void playNextEpisode() {
        if ("episodes".equals(playerType) && AdConfig.episodeIndex < AdConfig.episodes.size() - 1) {
            AdConfig.episodeIndex++;
            preparePlayer();
        } else {
            skipNextView.setVisibility(View.GONE);
        }
    }

    /**
     * Null-safe wrapper around setPlayWhenReady used by the lifecycle callbacks; any exception is
     * ignored.
     */
    public final void setPlayback(boolean typeOfPlayer) {
        try {
            if (player == null) return;
            player.setPlayWhenReady(typeOfPlayer);
        } catch (Exception e) {
        }
    }

    /**
     * Clamps the target to [0, duration]. At 5,000 ms, seeking by -10,000 gives 0; at 95,000 ms of
     * 100,000 ms, seeking by +10,000 gives 100,000.
     */
    public final void seekBy(long offsetMs) {
        try {
            if (player == null) return;
            long current = player.getCurrentPosition();
            long duration = player.getDuration();

            // duration is not known yet
            if (duration == C.TIME_UNSET) {
                return;
            }
            long newPosition = Math.max(0, Math.min(current + offsetMs, duration));
            player.seekTo(player.getCurrentMediaItemIndex(), newPosition);
        } catch (Exception e) {
        }
    }

    public final void toggleEpisodeList(boolean typeScreen) {
        // true shows the episode list over a padded player with the controller off; false restores
        // the controller and removes the padding.
        if (typeScreen) {
            playerView.setUseController(false);
            playerView.setControllerAutoShow(false);
            playerView.d();
            playerView.setPadding(100, 100, 100, 100);
            episodeListShown = true;
            findViewById(R.id.vw_close).setVisibility(View.VISIBLE);
            findViewById(R.id.vw_close).setOnClickListener(new PlayerClickListener(this, 0));
            RecyclerView recyclerView = findViewById(R.id.rv_dialog);
            recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            // The adapter reads the same static AdConfig.episodes list that preparePlayer plays
            // from.
            MultiTypeAdapter adapter = new MultiTypeAdapter(this, AdConfig.episodes, new PlayerControlsVisibilityListener(this));
            recyclerView.setAdapter(adapter);

            recyclerView.scrollToPosition(AdConfig.episodeIndex);
            // The selection is set before notifyDataSetChanged so the rebind highlights the
            // episode now playing.
            adapter.selectedPosition = AdConfig.episodeIndex;
            adapter.notifyDataSetChanged();
            recyclerView.setVisibility(View.VISIBLE);
            if (isTvBox) {
                // On TV boxes focus moves into the list so the remote can pick an episode.
                recyclerView.requestFocus();
            }

        } else {
            playerView.setUseController(true);
            playerView.setControllerAutoShow(true);
            playerView.i();
            playerView.setPadding(0, 0, 0, 0);
            episodeListShown = false;
            findViewById(R.id.vw_close).setVisibility(View.GONE);
            findViewById(R.id.rv_dialog).setVisibility(View.GONE);
        }
    }

    public final void toggleMediaInfo(boolean typeScreen) {
        // Shows video and audio details only once the player has a supported video track with a
        // known format; otherwise it asks the user to wait.
        if (typeScreen) {
            if (player == null) return;
            boolean isPlayerReady = player.getCurrentTracks().isTypeSupported(C.TRACK_TYPE_VIDEO);
            boolean trackAvailable = player.getVideoFormat() != null;
            if (!isPlayerReady || !trackAvailable) {
                Toasty.makeText(this, Boolean.TRUE, getString(R.string.please_wait_a_minute), Toast.LENGTH_SHORT);
                return;
            }
            playerView.setUseController(false);
            playerView.setControllerAutoShow(false);
            playerView.d();
            playerView.setPadding(100, 100, 100, 100);

            mediaInfoShown = true;
            findViewById(R.id.ll_media).setVisibility(View.VISIBLE);
            findViewById(R.id.vw_close).setVisibility(View.VISIBLE);
            findViewById(R.id.vw_close).setOnClickListener(new PlayerClickListener(this, 11));
            findViewById(R.id.back_player_info).setOnClickListener(new PlayerClickListener(this, 12));
            if (isTvBox) {
                findViewById(R.id.back_player_info).requestFocus();
            }

            // The texts are built from the player's current formats when the panel opens; they are
            // not refreshed while it stays open.
            String videoInfo = AppUtils.getVideoInfo(player, false);
            TextView textView = findViewById(R.id.text_info_video);
            textView.setText(videoInfo);
            String audioInfo = AppUtils.getAudioInfo(player);
            TextView textView2 = findViewById(R.id.text_info_audio);
            textView2.setText(audioInfo);
        } else {
            playerView.setUseController(true);
            playerView.setControllerAutoShow(true);
            playerView.i();
            playerView.setPadding(0, 0, 0, 0);

            mediaInfoShown = false;
            findViewById(R.id.vw_close).setVisibility(View.GONE);
            findViewById(R.id.ll_media).setVisibility(View.GONE);
        }
    }

    public final void handleBackAction() {
        // Only one overlay closes per back press, and the episode list takes precedence over media
        // info.
        if (episodeListShown) {
            toggleEpisodeList(false);
        } else if (mediaInfoShown) {
            toggleMediaInfo(false);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Playback resumes on every resume, including the return from the PiP settings page.
        setPlayback(true);
        if (castContext != null && sessionManager != null) {
            sessionManager.addSessionManagerListener(castSessionListener, CastSession.class);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();

        // Balances the listener added in onResume.
        if (castContext != null && sessionManager != null) {
            sessionManager.removeSessionManagerListener(castSessionListener, CastSession.class);
        }

        // On API 24 and above, playback keeps running when the pause comes from entering PiP;
        // otherwise it pauses.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (isInPictureInPictureMode()) {
                // Playback goes on in the picture-in-picture window.
                if (player != null && player.getPlayWhenReady()) {
                    player.setPlayWhenReady(true);
                }
            } else {
                setPlayback(false);
            }
        } else {
            setPlayback(false);
        }
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        setPlayback(true);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Pauses on stop, which also happens when a PiP window is dismissed.
        setPlayback(false);
    }

    @Override
    public final void onUserLeaveHint() {
        super.onUserLeaveHint();
        // Pressing home while playing moves the video into a PiP window instead of leaving it in
        // the background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (isPipSupported()) {
                final ExoPlayer p = player;
                if (p != null && p.getPlayWhenReady()) {
                    enterPictureInPicture();
                }
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Cleanup order matters: positions are saved while the player still exists, then the
        // audio-effect session is closed, and only then are the player, the session and the
        // enhancer released.
        super.onDestroy();

        if (hideTimer != null) {
            hideTimer.cancel();
        }

        if (batteryReceiver != null) {
            unregisterReceiver(batteryReceiver);
            batteryReceiver = null;
        }

        try {
            if (player != null && watchHistory != null) {
                // The current position and percentage are written under the same keys
                // preparePlayer reads from, so the next launch resumes here.
                switch (playerType) {
                    case "movie":
                        watchHistory.addSeekData(
                                "movie_seek",
                                String.valueOf(player.getCurrentPosition()),
                                String.valueOf(getProgressPercent()),
                                movieId,
                                videoTitle
                        );
                        break;
                    case "episodes":
                        // Expects a valid episode index; an out-of-range index throws and is
                        // swallowed by the catch below.
                        SeriesEpisode episode = AdConfig.episodes.get(AdConfig.episodeIndex);
                        watchHistory.addSeekData(
                                "epi_seek",
                                String.valueOf(player.getCurrentPosition()),
                                String.valueOf(getProgressPercent()),
                                episode.id,
                                episode.title
                        );
                        break;
                }
            }
        } catch (Exception e) {
        }

        if (player != null) {
            // Closing the effect session first means the player's audio session id can still be
            // read.
            sendAudioEffectBroadcast(false);
            player.removeListener(playerListener);
            player.release();
            player = null;
        }

        if (adsLoader != null) {
            adsLoader.release();
            adsLoader = null;
        }

        if (loudnessEnhancer != null) {
            loudnessEnhancer.release();
            loudnessEnhancer = null;
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (player == null) {
            return super.onKeyDown(keyCode, event);
        }

        // While locked, back unlocks, volume keys still adjust, and every other key is swallowed.
        if (locked) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                setLocked(false);
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                adjustVolume(keyCode == KeyEvent.KEYCODE_VOLUME_UP, event.getRepeatCount() == 0);
                return true;
            }
            return true;
        }

        switch (keyCode) {

            case KeyEvent.KEYCODE_UNKNOWN:
                break;

            case KeyEvent.KEYCODE_BACK:
                if (locked) {
                    setLocked(false);
                    return true;
                }

                // An open episode list or media-info panel is closed before back can leave the
                // screen.
                if (mediaInfoShown || episodeListShown) {
                    handleBackAction();
                    return true;
                }

                // Off TV boxes, back leaves the player at once.
                if (!DeviceUtils.isTvBox(this)) {
                    finish();
                    return true;
                }

                final ExoPlayer p = player;

                // On a TV box during playback, the first back hides visible controls and a second
                // back exits; when paused, back exits at once.
                if (p != null && p.getPlayWhenReady()) {
                    if (controlsVisible) {
                        playerView.d();
                        controlsVisible = false;
                    } else {
                        finish();
                    }
                    return true;
                }

                finish();
                return true;

            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_SPACE:
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_BUTTON_A:
            case KeyEvent.KEYCODE_NUMPAD_ENTER:
            case KeyEvent.KEYCODE_BUTTON_START:
                // With seekLocked set, these keys go to the default key handling instead of
                // toggling playback.
                if (!seekLocked) {
                    togglePlayPause();
                    return true;
                }
                break;

            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_MEDIA_REWIND:
            case KeyEvent.KEYCODE_BUTTON_L2:
                if (!seekLocked) {
                    // Ten-second steps; seekBy keeps the result between 0 and the duration.
                    seekBy(-10000);
                    return true;
                }
                break;

            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
            case KeyEvent.KEYCODE_BUTTON_R2:
                if (!seekLocked) {
                    seekBy(10000);
                    return true;
                }
                break;

            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                // showOverlay is true only for the first event of a held key, so repeats do not
                // involve the loudness enhancer.
                adjustVolume(keyCode == KeyEvent.KEYCODE_VOLUME_UP, event.getRepeatCount() == 0);
                return true;

            case KeyEvent.KEYCODE_HEADSETHOOK:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_BUTTON_SELECT:
                // Media play/pause keys toggle playback even when seekLocked is set.
                togglePlayPause();
                return true;

            case KeyEvent.KEYCODE_MEDIA_PLAY:
                player.setPlayWhenReady(true);
                return true;

            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                player.setPlayWhenReady(false);
                return true;

            default:
                break;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        if (playerView == null) {
            return super.onKeyUp(keyCode, event);
        }
        // The back and volume-down keys schedule the volume indicator to hide 800 ms after
        // release.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            playerView.postDelayed(playerView.volumeHideRunnable, 800);
        }
        return super.onKeyUp(keyCode, event);
    }

    public boolean mediaInfoShown = false;
    /**
     * Read by the TV back-key path and by setLocked(false) to restore the toolbar and skip button.
     */
    public boolean controlsVisible;
    /**
     * Set only through setLocked; when true, onKeyDown swallows most keys.
     */
    public boolean locked = false;

    public final void hideLockOverlay() {
        if (lockOverlayView == null || lockOverlayContent == null) {
            return;
        }

        // Drops a pending auto-hide so it cannot fire after this manual hide.
        lockOverlayView.removeCallbacks(hideOverlayRunnable);

        lockOverlayContent.animate().cancel();

        // Resets the scale and alpha left by a cancelled animation, so the next showLockOverlay
        // starts from a known state.
        lockOverlayContent.setScaleX(1f);
        lockOverlayContent.setScaleY(1f);

        lockOverlayContent.setAlpha(0f);
        lockOverlayContent.setVisibility(View.INVISIBLE);

        if (unlockButton != null) {
            // Clears focus from the unlock button once it is hidden.
            unlockButton.clearFocus();
        }
    }

    public final void setLocked(boolean lockScreen) {
        // Locking turns the controller off, hides the toolbar and skip button, and shows the
        // unlock overlay. Unlocking reverses this, restoring the toolbar and skip button according
        // to controlsVisible.
        locked = lockScreen;

        if (lockButton != null) {
            lockButton.setImageResource(lockScreen ? R.drawable.ic_lock : R.drawable.ic_unlock);
            lockButton.setContentDescription(getString(lockScreen ? R.string.unlock : R.string.lock_player));
        }

        if (lockOverlayView != null) {
            if (lockScreen) {
                lockOverlayView.setVisibility(View.VISIBLE);
            } else {
                lockOverlayView.setVisibility(View.GONE);
                // Cancels any scheduled hide, since the whole overlay is gone.
                lockOverlayView.removeCallbacks(hideOverlayRunnable);
            }
        }

        if (playerView != null) {
            playerView.setUseController(!lockScreen);
            playerView.setControllerAutoShow(!lockScreen);

            if (lockScreen) {
                playerView.d();
            } else {
                playerView.i();
            }
        }

        if (lockScreen) {
            if (toolbarView != null) {
                toolbarView.setVisibility(View.GONE);
            }

            if (skipNextView != null) {
                skipNextView.setVisibility(View.GONE);
            }

            showLockOverlay();

        } else {
            if (toolbarView != null) {
                toolbarView.setVisibility(controlsVisible ? View.VISIBLE : View.GONE);
            }

            // The skip button exists only for episodes, so other modes leave it hidden on unlock.
            if ("episodes".equals(playerType) && skipNextView != null) {
                skipNextView.setVisibility(controlsVisible ? View.VISIBLE : View.GONE);
            }

            hideLockOverlay();
        }
    }

    public final void showLockOverlay() {
        // Shows the unlock content at full opacity and schedules it to hide after 3000 ms. Calling
        // this again removes the old schedule first, so the 3-second window restarts.
        if (lockOverlayView == null || lockOverlayContent == null) {
            return;
        }

        lockOverlayContent.animate().cancel();

        lockOverlayContent.setAlpha(1f);
        lockOverlayContent.setScaleX(1f);
        lockOverlayContent.setScaleY(1f);
        lockOverlayContent.setVisibility(View.VISIBLE);

        if (unlockButton != null) {
            // Focus moves to the unlock button so a remote's OK key can reach it.
            unlockButton.requestFocus();
        }

        lockOverlayView.removeCallbacks(hideOverlayRunnable);
        lockOverlayView.postDelayed(hideOverlayRunnable, 3000);
    }

}
