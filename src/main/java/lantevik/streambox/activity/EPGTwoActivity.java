package lantevik.streambox.activity;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.ui.PlayerView;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.NetworkUtils;
import androidx.nemosofts.utils.PlayerAPI;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beeplayer.pro.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.adapter.MultiTypeAdapter;
import app.handlers.BackgroundTask;
import app.handlers.EpgClickListener;
import app.handlers.InsetPaddingListener;
import app.media.MultiCallback;
import app.settings.SessionPrefs;
import lantevik.streambox.utils.helper.PreferenceHelper;
import model.EpgItem;
import model.LiveItem;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Programme guide of one category (extra "cat_id"): the channels on one side; the selected channel
 * plays in a preview, with its current programme below. A click on the preview opens the full
 * player with the category's channels.
 */
public class EPGTwoActivity extends BaseActivity {

    /** Accepts cookies only from the server that set them; installed as the default handler. */
    public static final CookieManager COOKIE_MANAGER = new CookieManager();

    static {
        // Set once when the class loads, before any screen installs the manager.
        COOKIE_MANAGER.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    /**
     * Kept as "0" when the intent has no cat_id extra.
     */
    public String categoryId = "0";
    public PreferenceHelper favoritesHelper;
    public SessionPrefs preferences;

    /** The category's channels; BackgroundTask kind 2 fills it and sets channelAdapter. */
    public final ArrayList<LiveItem> channels = new ArrayList<>();
    /** The channels handed to the full player; source is the selected one's position. */
    public final ArrayList<LiveItem> programs = new ArrayList<>();
    public int source;
    /**
     * The channel whose guide answer is still wanted; late answers are checked against it.
     */
    public int selectedPosition;

    /** The channel list; ClickDispatcher kind 12 hands its clicks to showEpg. */
    public MultiTypeAdapter channelAdapter;
    public RecyclerView channelRecycler;
    public ProgressBar progressBar;
    public TextView titleText;
    public TextView timeText;

    private PlayerView playerView;
    private ExoPlayer player;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_epg_two;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetPaddingListener(12));
        findViewById(R.id.theme_bg).setBackgroundResource(com.bumptech.glide.d_2.o(this));
        // Installed process-wide, and the identity check avoids resetting it on each launch. It
        // applies to HttpURLConnection requests, such as the preview player's; OkHttp's guide
        // calls do not use it.
        if (CookieHandler.getDefault() != COOKIE_MANAGER) {
            CookieHandler.setDefault(COOKIE_MANAGER);
        }

        String catId = getIntent().getStringExtra("cat_id");
        if (catId != null) {
            categoryId = catId;
        }
        favoritesHelper = new PreferenceHelper(this);
        preferences = new SessionPrefs(this, 2);

        findViewById(R.id.iv_back_page).setOnClickListener(new EpgClickListener(this, 0));
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }
        progressBar = findViewById(R.id.pb);
        titleText = findViewById(R.id.tv_epg_title);
        timeText = findViewById(R.id.tv_epg_time);
        playerView = findViewById(R.id.pv_epg_player);
        channelRecycler = findViewById(R.id.rv_live);
        channelRecycler.setLayoutManager(new LinearLayoutManager(this));

        new BackgroundTask(this).execute();
    }

    /** Selects the channel at index: it plays in the preview and its current programme is shown. */
    public void showEpg(int index) {
        // An out-of-range index is ignored and nothing changes.
        if (index < 0 || index >= channels.size()) {
            return;
        }
        selectedPosition = index;
        source = index;
        // A copy of the channel list taken at selection time, for the full player.
        programs.clear();
        programs.addAll(channels);
        LiveItem channel = channels.get(index);
        playPreview(channel.streamId);
        loadEpg(channel.streamId);
    }

    /**
     * Plays the stream in the preview: a playlist login stores the full URL as the id; other
     * logins build it from the server and account.
     */
    private void playPreview(String streamId) {
        String url;
        if ("playlist".equals(preferences.getLoginType())) {
            url = streamId;
        } else {
            // A live_format of 1 picks MPEG-TS (".ts"); any other value picks HLS (".m3u8").
            String type = ((SharedPreferences) preferences.source).getInt("live_format", 0) == 1 ? ".ts" : ".m3u8";
            url = PlayerAPI.getLiveURL(preferences.isXuiEnabled(), preferences.buildUrl(""),
                    preferences.getDecodedUsername(), preferences.getDecodedPassword(), streamId, type);
        }
        // One player is created on first use and reused. Later selections only swap the media
        // item.
        if (player == null) {
            // Cross-protocol redirects are off by default in this data source; enabling them lets
            // an http stream redirect to https.
            DefaultHttpDataSource.Factory http = new DefaultHttpDataSource.Factory()
                    .setAllowCrossProtocolRedirects(true);
            String agent = preferences.getAgentName();
            // An empty agent keeps the library's default user agent.
            if (!agent.isEmpty()) {
                http.setUserAgent(agent);
            }
            player = new ExoPlayer.Builder(this)
                    .setMediaSourceFactory(new DefaultMediaSourceFactory(this).setDataSourceFactory(http))
                    .build();
            playerView.setPlayer(player);
        }
        // Replacing the media item drops the previous channel before the new one is prepared.
        player.setMediaItem(MediaItem.fromUri(Uri.parse(url)));
        player.prepare();
        player.setPlayWhenReady(true);
    }

    /**
     * Fetches the channel's short guide (player API action get_short_epg) off the main thread;
     * MultiCallback kind 8 shows its first programme. Playlist logins have no server guide.
     */
    private void loadEpg(String streamId) {
        MultiCallback epgListener = new MultiCallback(this, 8);
        // When offline, an empty guide is delivered at once and no request is made.
        if ("playlist".equals(preferences.getLoginType()) || !NetworkUtils.isConnected(this)) {
            epgListener.onEpgLoaded(new ArrayList<>());
            return;
        }
        epgListener.onStart();
        String url = preferences.buildUrl("player_api.php");
        FormBody body = new FormBody.Builder()
                .add("username", preferences.getDecodedUsername())
                .add("password", preferences.getDecodedPassword())
                .add("action", "get_short_epg")
                .add("stream_id", streamId)
                .build();
        // The single worker runs requests in order, so quick reselections queue up rather than
        // overlap.
        executor.execute(() -> {
            ArrayList<EpgItem> guide = new ArrayList<>();
            Request request = new Request.Builder().url(url).post(body).build();
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                ResponseBody responseBody = response.body();
                if (response.isSuccessful() && responseBody != null) {
                    JSONArray listings = new JSONObject(responseBody.string()).optJSONArray("epg_listings");
                    for (int i = 0; listings != null && i < listings.length(); i++) {
                        JSONObject entry = listings.getJSONObject(i);
                        guide.add(new EpgItem(entry.optString("title"), entry.optString("start"),
                                entry.optString("end"), entry.optInt("has_archive", 0)));
                    }
                }
            } catch (IOException | JSONException ignored) {
                // An unreachable server or a broken answer shows as "no data".
            }
            // The check runs on the main thread, where selectedPosition and channels are changed.
            runOnUiThread(() -> {
                // A later selection replaced this request; its answer is dropped.
                if (!isFinishing() && selectedPosition < channels.size()
                        && streamId.equals(channels.get(selectedPosition).streamId)) {
                    epgListener.onEpgLoaded(guide);
                }
            });
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        if (player != null) {
            // Playback pauses with the screen and resumes in onResume without preparing again.
            player.setPlayWhenReady(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (player != null) {
            player.setPlayWhenReady(true);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        // The worker is stopped first; an answer already posted is dropped by the isFinishing
        // check.
        executor.shutdownNow();
        if (player != null) {
            // The player is detached before release, so the view never holds a released player.
            playerView.setPlayer(null);
            player.release();
            player = null;
        }
        super.onDestroy();
    }
}
