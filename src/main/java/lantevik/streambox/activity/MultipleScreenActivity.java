package lantevik.streambox.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.view.ViewCompat;
import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.ui.PlayerView;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.utils.PlayerAPI;

import com.beeplayer.pro.R;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;

import app.callbacks.DialogHelper;
import app.handlers.InsetPaddingListener;
import app.handlers.MultipleScreenActivityResultCallback;
import app.handlers.MultipleScreenClickListener;
import app.handlers.MultipleScreenPlayerListener;
import app.handlers.PlayerLongClickListener;
import app.media.MultiCallback;
import app.settings.SessionPrefs;

/**
 * Plays up to four live streams at once, one per tile. An empty tile shows an "add" view that
 * opens the stream picker; the picked stream plays in that tile. Only the selected tile is
 * audible. The tile arrangement (1 to 5) comes from the "screen_data" setting.
 */
public class MultipleScreenActivity extends BaseActivity {

    /** Accepts cookies only from the server that set them; installed as the default handler. */
    public static final CookieManager COOKIE_MANAGER = new CookieManager();

    static {
        // Cookies are accepted only from the server that set them.
        COOKIE_MANAGER.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    public SessionPrefs settings;

    public ExoPlayer playerOne;
    public ExoPlayer playerTwo;
    public ExoPlayer playerThree;
    public ExoPlayer playerFour;

    public PlayerView playerViewOne;
    public PlayerView playerViewTwo;
    public PlayerView playerViewThree;
    public PlayerView playerViewFour;

    public FrameLayout frameOne;
    public FrameLayout frameTwo;
    public FrameLayout frameThree;
    public FrameLayout frameFour;

    public ProgressBar pbPlayerOne;
    public ProgressBar pbPlayerTwo;
    public ProgressBar pbPlayerThree;
    public ProgressBar pbPlayerFour;

    public View addViewOne;
    public View addViewTwo;
    public View addViewThree;
    public View addViewFour;

    /** Audio marks, shown once a tile plays; the audible tile's mark is fully opaque. */
    public View controlsOne;
    public View controlsTwo;
    public View controlsThree;
    public View controlsFour;

    /** Retry counters of the player listeners; 1 means no failed attempt yet. */
    public int errorCountOne = 1;
    public int errorCountTwo = 1;
    public int errorCountThree = 1;
    public int errorCountFour = 1;

    /** Playable URLs picked for each tile. */
    public String firstStream;
    public String secondStream;
    public String thirdStream;
    public String fourthStream;

    /** URLs the tiles are playing; null for an empty tile. */
    public String streamUrlOne;
    public String streamUrlTwo;
    public String streamUrlThree;
    public String streamUrlFour;

    /** True while the first tile's stream is starting; cleared once it is ready or emptied. */
    public boolean isLoading;

    /** Tile (1 to 4) whose sound is on. */
    public int audioScreen = 1;

    /** The picker's contract, raw because the result callbacks take any result object. */
    @SuppressWarnings("rawtypes")
    private static final ActivityResultContract PICK_STREAM = new ActivityResultContracts.StartActivityForResult();

    /**
     * One launcher per tile, registered as fields so they exist before the activity starts, as
     * androidx requires; onScreenClicked picks the tile's launcher.
     */
    public final ActivityResultLauncher<Intent> pickerOne = registerForActivityResult(
            PICK_STREAM, new MultipleScreenActivityResultCallback(this, 0));
    public final ActivityResultLauncher<Intent> pickerTwo = registerForActivityResult(
            PICK_STREAM, new MultipleScreenActivityResultCallback(this, 1));
    public final ActivityResultLauncher<Intent> pickerThree = registerForActivityResult(
            PICK_STREAM, new MultipleScreenActivityResultCallback(this, 2));
    public final ActivityResultLauncher<Intent> pickerFour = registerForActivityResult(
            PICK_STREAM, new MultipleScreenActivityResultCallback(this, 3));

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_multiple_screen;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetPaddingListener(25));

        // COOKIE_MANAGER is static, so every instance installs the same manager; when it is
        // already the default nothing changes. It replaces any other process-wide default handler.
        if (CookieHandler.getDefault() != COOKIE_MANAGER) {
            CookieHandler.setDefault(COOKIE_MANAGER);
        }
        settings = new SessionPrefs(this, 2);

        playerViewOne = findViewById(R.id.player_one);
        playerViewTwo = findViewById(R.id.player_tow);
        playerViewThree = findViewById(R.id.player_three);
        playerViewFour = findViewById(R.id.player_four);
        frameOne = findViewById(R.id.fl_screen_one);
        frameTwo = findViewById(R.id.fl_screen_two);
        frameThree = findViewById(R.id.fl_screen_three);
        frameFour = findViewById(R.id.fl_screen_four);
        pbPlayerOne = findViewById(R.id.pb_player_one);
        pbPlayerTwo = findViewById(R.id.pb_player_two);
        pbPlayerThree = findViewById(R.id.pb_player_three);
        pbPlayerFour = findViewById(R.id.pb_player_four);
        addViewOne = findViewById(R.id.iv_add_one);
        addViewTwo = findViewById(R.id.iv_add_two);
        addViewThree = findViewById(R.id.iv_add_three);
        addViewFour = findViewById(R.id.iv_add_four);
        controlsOne = findViewById(R.id.iv_audio_one);
        controlsTwo = findViewById(R.id.iv_audio_two);
        controlsThree = findViewById(R.id.iv_audio_three);
        controlsFour = findViewById(R.id.iv_audio_four);

        // Types 1 to 4 open the picker of a tile; 5, 6, 7 and 0 select tiles 1 to 4.
        addViewOne.setOnClickListener(new MultipleScreenClickListener(this, 1));
        addViewTwo.setOnClickListener(new MultipleScreenClickListener(this, 2));
        addViewThree.setOnClickListener(new MultipleScreenClickListener(this, 3));
        addViewFour.setOnClickListener(new MultipleScreenClickListener(this, 4));
        findViewById(R.id.vw_player_one).setOnClickListener(new MultipleScreenClickListener(this, 5));
        findViewById(R.id.vw_player_tow).setOnClickListener(new MultipleScreenClickListener(this, 6));
        findViewById(R.id.vw_player_three).setOnClickListener(new MultipleScreenClickListener(this, 7));
        findViewById(R.id.vw_player_four).setOnClickListener(new MultipleScreenClickListener(this, 0));
        findViewById(R.id.vw_player_one).setOnLongClickListener(new PlayerLongClickListener(this, 0));
        findViewById(R.id.vw_player_tow).setOnLongClickListener(new PlayerLongClickListener(this, 1));
        findViewById(R.id.vw_player_three).setOnLongClickListener(new PlayerLongClickListener(this, 2));
        findViewById(R.id.vw_player_four).setOnLongClickListener(new PlayerLongClickListener(this, 3));

        // Without a stored setting, arrangement 5 shows all four tiles.
        selectScreen(((SharedPreferences) settings.source).getInt("screen_data", 5));

        // Opened from the live player: the channel that was playing starts in the first tile.
        Intent intent = getIntent();
        // Only a stream id given together with "is_player" starts playing here.
        if (intent.getBooleanExtra("is_player", false)) {
            String streamId = intent.getStringExtra("stream_id");
            if (streamId != null) {
                firstStream = findStream(streamId);
                playScreenOne(firstStream);
            }
        }
        // Focus starts on the first tile's "add" view so a remote can use it at once.
        addViewOne.requestFocus();
    }

    /**
     * Shows the tiles of arrangement 1 to 5: 1 one tile, 2 two side by side, 3 two on top and one
     * below, 4 one on top and two below, 5 all four. Players of hidden tiles are released.
     */
    public void selectScreen(int screen) {
        // Tile 1 is never hidden here. E.g. 3 gives tiles 1, 2 and 3; 1, or any value below 2,
        // gives tile 1 alone.
        boolean two = screen == 2 || screen == 3 || screen == 5;
        boolean three = screen >= 3;
        boolean four = screen == 4 || screen == 5;
        findViewById(R.id.ll_screen_bottom).setVisibility(three ? View.VISIBLE : View.GONE);
        // Hiding a tile goes through clearScreen, which releases its player.
        showTile(2, two);
        showTile(3, three);
        showTile(4, four);
    }

    private void showTile(int screen, boolean visible) {
        frameOf(screen).setVisibility(visible ? View.VISIBLE : View.GONE);
        if (!visible) {
            clearScreen(screen);
        }
    }

    /**
     * Opens the stream picker for tile 1 to 4: the playlist's groups for a playlist login, the
     * server's live categories otherwise.
     */
    public void onScreenClicked(int screen) {
        // A login type of "playlist" picks from the playlist's groups, any other from the server's
        // live categories.
        Intent intent = new Intent(this, "playlist".equals(settings.getLoginType())
                ? FilterPlaylistActivity.class : FilterActivity.class);
        switch (screen) {
            case 1:
                pickerOne.launch(intent);
                break;
            case 2:
                pickerTwo.launch(intent);
                break;
            case 3:
                pickerThree.launch(intent);
                break;
            // Any value other than 1 to 3 opens the fourth tile's picker.
            default:
                pickerFour.launch(intent);
                break;
        }
    }

    /** Makes tile 1 to 4 the audible one; every other tile is muted. */
    public void onScreenSelected(int screen) {
        audioScreen = screen;
        applyVolume(playerOne, controlsOne, 1);
        applyVolume(playerTwo, controlsTwo, 2);
        applyVolume(playerThree, controlsThree, 3);
        applyVolume(playerFour, controlsFour, 4);
    }

    private void applyVolume(ExoPlayer player, View controls, int screen) {
        if (player != null) {
            // An empty tile has no player; only its mark changes.
            player.setVolume(screen == audioScreen ? 1f : 0f);
        }
        // Muted tiles keep a mark dimmed to 30%.
        controls.setAlpha(screen == audioScreen ? 1f : 0.3f);
    }

    /**
     * Long press on a playing tile: the tile is emptied (its player released, its views within
     * frame hidden) and its stream opens in the full-screen player.
     */
    public void onPlayerSelected(ExoPlayer player, PlayerView playerView, FrameLayout frame, int overlayId, int playerId, String url) {
        // An empty tile, or one without a URL, does nothing.
        if (player == null || url == null) {
            return;
        }
        playerView.setPlayer(null);
        frame.findViewById(overlayId).setVisibility(View.INVISIBLE);
        frame.findViewById(playerId).setVisibility(View.GONE);
        // The tile's player is released before the full-screen player starts; a frame other than
        // tiles 1 to 3 counts as tile 4.
        clearScreen(frame == frameOne ? 1 : frame == frameTwo ? 2 : frame == frameThree ? 3 : 4);

        Intent intent = new Intent(this, ExoPlayerActivity.class);
        intent.putExtra("player_type", "single");
        intent.putExtra("video_name", "");
        intent.putExtra("video_url", url);
        startActivity(intent);
    }

    /**
     * The playable URL of a picked stream: a playlist login stores the full URL as the id; other
     * logins build it from the server and account, as HLS unless "live_format" is 1 (MPEG-TS).
     */
    public String findStream(String streamId) {
        // A null id stays null, and the play methods then do nothing.
        if (streamId == null || "playlist".equals(settings.getLoginType())) {
            return streamId;
        }
        // E.g. "live_format" 1 gives ".ts"; 0, absent or any other value gives ".m3u8".
        String type = ((SharedPreferences) settings.source).getInt("live_format", 0) == 1 ? ".ts" : ".m3u8";
        return PlayerAPI.getLiveURL(settings.isXuiEnabled(), settings.buildUrl(""),
                settings.getDecodedUsername(), settings.getDecodedPassword(), streamId, type);
    }

    public void playScreenOne(String url) {
        if (url == null) return;
        // Only tile one tracks loading; clearScreen(1) clears it.
        isLoading = true;
        // The previous player is released before the field is replaced.
        releasePlayer(playerOne);
        playerOne = startPlayer(url, playerViewOne, pbPlayerOne, addViewOne, 0);
        streamUrlOne = url;
    }

    public void playScreenTwo(String url) {
        if (url == null) return;
        releasePlayer(playerTwo);
        playerTwo = startPlayer(url, playerViewTwo, pbPlayerTwo, addViewTwo, 1);
        streamUrlTwo = url;
    }

    public void playScreenThree(String url) {
        if (url == null) return;
        releasePlayer(playerThree);
        playerThree = startPlayer(url, playerViewThree, pbPlayerThree, addViewThree, 2);
        streamUrlThree = url;
    }

    public void playScreenFour(String url) {
        if (url == null) return;
        releasePlayer(playerFour);
        playerFour = startPlayer(url, playerViewFour, pbPlayerFour, addViewFour, 3);
        streamUrlFour = url;
    }

    /**
     * Builds a player for one tile; the listener with the tile's selector (0 to 3) shows the views
     * once it is ready and retries on errors.
     */
    private ExoPlayer startPlayer(String url, PlayerView playerView, View progress, View addView, int selector) {
        // An empty agent name keeps the library's default user agent.
        String agent = settings.getAgentName();
        DefaultHttpDataSource.Factory http = new DefaultHttpDataSource.Factory()
                .setAllowCrossProtocolRedirects(true);
        if (!agent.isEmpty()) {
            http.setUserAgent(agent);
        }
        ExoPlayer player = new ExoPlayer.Builder(this)
                .setMediaSourceFactory(new DefaultMediaSourceFactory(this).setDataSourceFactory(http))
                .build();
        player.addListener(new MultipleScreenPlayerListener(this, selector));
        // Selectors 0 to 3 are tiles 1 to 4; e.g. selector 2 plays aloud only when audioScreen is
        // 3.
        player.setVolume(selector + 1 == audioScreen ? 1f : 0f);
        playerView.setPlayer(player);
        // The "add" view is hidden at once, and the spinner shows until the listener sees the
        // player ready.
        addView.setVisibility(View.GONE);
        progress.setVisibility(View.VISIBLE);
        player.setMediaItem(MediaItem.fromUri(Uri.parse(url)));
        player.prepare();
        player.setPlayWhenReady(true);
        return player;
    }

    /** Prepares a failed player again with the stream it already holds. */
    private static void retry(ExoPlayer player) {
        // A null player, e.g. a tile emptied meanwhile, is skipped.
        if (player != null) {
            player.prepare();
            player.setPlayWhenReady(true);
        }
    }

    public void retryFirstPlayer(ExoPlayer player) {
        retry(player);
    }

    public void retrySecondPlayer(ExoPlayer player) {
        retry(player);
    }

    public void retryThirdPlayer(ExoPlayer player) {
        retry(player);
    }

    public void retryFourthPlayer(ExoPlayer player) {
        retry(player);
    }

    /**
     * Null-safe; callers set the field to null afterwards.
     */
    public static void releasePlayer(ExoPlayer player) {
        if (player != null) {
            player.release();
        }
    }

    private FrameLayout frameOf(int screen) {
        // Any value other than 1 to 3 gives the fourth frame.
        return screen == 1 ? frameOne : screen == 2 ? frameTwo : screen == 3 ? frameThree : frameFour;
    }

    /** Releases the player of tile 1 to 4 and puts the tile back to its empty "add" state. */
    private void clearScreen(int screen) {
        switch (screen) {
            case 1:
                releasePlayer(playerOne);
                playerOne = null;
                streamUrlOne = null;
                // Only tile one clears the loading flag.
                isLoading = false;
                resetViews(playerViewOne, pbPlayerOne, addViewOne, controlsOne, R.id.vw_player_one);
                break;
            case 2:
                releasePlayer(playerTwo);
                playerTwo = null;
                streamUrlTwo = null;
                resetViews(playerViewTwo, pbPlayerTwo, addViewTwo, controlsTwo, R.id.vw_player_tow);
                break;
            case 3:
                releasePlayer(playerThree);
                playerThree = null;
                streamUrlThree = null;
                resetViews(playerViewThree, pbPlayerThree, addViewThree, controlsThree, R.id.vw_player_three);
                break;
            default:
                releasePlayer(playerFour);
                playerFour = null;
                streamUrlFour = null;
                resetViews(playerViewFour, pbPlayerFour, addViewFour, controlsFour, R.id.vw_player_four);
                break;
        }
    }

    private void resetViews(PlayerView playerView, View progress, View addView, View controls, int overlayId) {
        playerView.setPlayer(null);
        playerView.setVisibility(View.GONE);
        findViewById(overlayId).setVisibility(View.INVISIBLE);
        progress.setVisibility(View.GONE);
        controls.setVisibility(View.GONE);
        addView.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The menu key offers the five arrangements; the choice comes back through selectScreen.
        if (keyCode == KeyEvent.KEYCODE_MENU && event.getAction() == KeyEvent.ACTION_DOWN) {
            DialogHelper.showScreenDialog(this, new MultiCallback(this, 16));
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Players pause without release here and resume in onResume, so each tile keeps its
        // stream.
        setPlaying(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        setPlaying(true);
    }

    private void setPlaying(boolean play) {
        for (ExoPlayer player : new ExoPlayer[]{playerOne, playerTwo, playerThree, playerFour}) {
            if (player != null) {
                player.setPlayWhenReady(play);
            }
        }
    }

    @Override
    public void onDestroy() {
        releasePlayer(playerOne);
        releasePlayer(playerTwo);
        releasePlayer(playerThree);
        releasePlayer(playerFour);
        // Fields are cleared so nothing reaches a released player after destruction.
        playerOne = playerTwo = playerThree = playerFour = null;
        super.onDestroy();
    }
}
