/*
 * onCreate locks landscape, lays out the category list and the 4-column station grid, creates an
 * ExoPlayer, registers CallReceiver for phone-state broadcasts and starts RadioLoadTask to fill
 * the lists. playRadio reads the shared PlaybackState.radioList and radioPosition and builds the
 * stream URL from the login type. It asks for audio focus before playing. The play button toggles
 * between pausePlayback and resuming, and onDestroy releases the receiver, the audio focus, the
 * player and the dialog in turn.
 */
package lantevik.streambox.activity;

import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.PlayerAPI;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beeplayer.pro.R;
import com.bumptech.glide.d_2;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;

import app.adapter.RadioAdapter;
import app.handlers.AudioFocusListener;
import app.handlers.CallReceiver;
import app.handlers.InsetPaddingListener;
import app.handlers.RadioActivityHolder;
import app.handlers.RadioLoadTask;
import app.settings.SessionPrefs;

import lantevik.streambox.utils.helper.PreferenceHelper;

import model.CategoryItem;
import model.LiveItem;

import playback.PlaybackState;

import setup.ActivityInitializer;
import theme.ThemeHelper;

/**
 * Radio stations of the panel, grouped by category: picking a category loads its stations, and
 * a station click plays it here with an audio-only player. Playback pauses when a call comes in
 * or another app takes the audio focus.
 */
public class RadioActivity extends BaseActivity {

    /** Cookies of the stream servers, kept for the origin server only. */
    public static final CookieManager cookieManager = new CookieManager();

    static {
        // Runs once when the class loads, so the policy is already set before onCreate installs
        // this manager.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    public SessionPrefs sharedPref;
    public PreferenceHelper dbHelper;
    public ProgressDialog progressDialog;

    public RecyclerView categoryRecycler;
    public RecyclerView.Adapter categoryAdapter;
    public final ArrayList<CategoryItem> categoryList = new ArrayList<>();
    public boolean hasCategories = false;
    /** Category whose stations are listed; "0" lists all stations. */
    public String selectedCategoryId = "0";

    public RecyclerView recyclerView;
    /** Stations of the selected category; the click handler reads them as radioList. */
    public final ArrayList<LiveItem> itemList = new ArrayList<>();
    /**
     * Alias of itemList, not a copy: both names refer to the same list object.
     */
    public final ArrayList<LiveItem> radioList = itemList;

    public ExoPlayer player;
    public AudioManager audioManager;
    public AudioFocusRequest focusRequest;
    public CallReceiver callReceiver;
    public TextView titleView;
    public ImageView playButton;

    /** Shows the loaded stations, or the empty placeholder. */
    public static void refreshItems(RadioActivity activity) {
        // Each non-empty refresh builds a new RadioAdapter, with RadioActivityHolder handling
        // station clicks.
        if (activity.itemList.isEmpty()) {
            activity.recyclerView.setVisibility(View.GONE);
            activity.findViewById(R.id.fl_empty).setVisibility(View.VISIBLE);
        } else {
            activity.findViewById(R.id.fl_empty).setVisibility(View.GONE);
            activity.recyclerView.setVisibility(View.VISIBLE);
            activity.recyclerView.setAdapter(new RadioAdapter(activity, activity.itemList, new RadioActivityHolder(activity)));
            if (DeviceUtils.isTvBox(activity)) {
                activity.recyclerView.requestFocus();
            }
        }
    }

    @Override
    public final int getLayoutResourceId() {
        return R.layout.activity_radio;
    }

    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        // The orientation is requested before super.onCreate, ahead of anything the base class
        // sets up.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(bundle);
        ThemeHelper.applyTheme(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetPaddingListener(29));
        ActivityInitializer.setupWindow(this);
        ActivityInitializer.setupScreen(this);
        findViewById(R.id.theme_bg).setBackgroundResource(d_2.o(this));

        // CookieHandler.setDefault is process-wide and affects every HttpURLConnection in the app.
        // The identity check skips reinstalling when this manager is already the default.
        if (CookieHandler.getDefault() != cookieManager) {
            CookieHandler.setDefault(cookieManager);
        }

        findViewById(R.id.iv_back_page).setOnClickListener(v -> finish());
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        sharedPref = new SessionPrefs(this, 2);
        dbHelper = new PreferenceHelper(this);
        progressDialog = new ProgressDialog(this);

        categoryRecycler = findViewById(R.id.rv_cat);
        categoryRecycler.setLayoutManager(new LinearLayoutManager(this));
        recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));

        titleView = findViewById(R.id.tv_title);
        playButton = findViewById(R.id.iv_play);
        // Does nothing when the player is null, e.g. after onDestroy. Resuming asks for audio
        // focus again before play.
        playButton.setOnClickListener(v -> {
            if (player == null) {
                return;
            }
            if (player.isPlaying()) {
                pausePlayback();
            } else {
                requestFocus();
                player.play();
                playButton.setImageResource(R.drawable.ic_pause);
            }
        });

        player = new ExoPlayer.Builder(this).build();
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        callReceiver = new CallReceiver(this, 0);
        registerReceiver(callReceiver, new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED));

        // The load starts only after the player and call receiver exist, so lists filled by the
        // task find playback ready.
        new RadioLoadTask(this, 0).execute();
    }

    /** @return position of the category in categoryList, -1 when it is not there. */
    public final int indexOfCategory(String categoryId) {
        // Linear scan returning the first match; a null categoryId matches nothing and gives -1.
        for (int i = 0; i < categoryList.size(); i++) {
            if (categoryList.get(i).id.equals(categoryId)) {
                return i;
            }
        }
        return -1;
    }

    /** Plays the station PlaybackState points at. */
    public final void playRadio() {
        // With an empty list the player and title are left as they are.
        if (PlaybackState.radioList.isEmpty()) {
            return;
        }
        // The position is clamped into range, e.g. 7 with 5 stations plays index 4, and -2 plays
        // index 0.
        int position = Math.max(0, Math.min(PlaybackState.radioPosition, PlaybackState.radioList.size() - 1));
        LiveItem station = (LiveItem) PlaybackState.radioList.get(position);
        String url;
        // For playlist logins streamId is used directly as the URL. Otherwise PlayerAPI builds a
        // live .m3u8 URL from the server base, the decoded credentials and the stream id.
        if ("playlist".equals(sharedPref.getLoginType())) {
            url = station.streamId;
        } else {
            url = PlayerAPI.getLiveURL(sharedPref.isXuiEnabled(), sharedPref.buildUrl(""),
                    sharedPref.getDecodedUsername(), sharedPref.getDecodedPassword(), station.streamId, ".m3u8");
        }
        titleView.setText(station.name);
        requestFocus();
        // setMediaItem replaces whatever was loaded, so picking another station switches the
        // stream.
        player.setMediaItem(MediaItem.fromUri(url));
        player.prepare();
        player.play();
        playButton.setImageResource(R.drawable.ic_pause);
    }

    public final void pausePlayback() {
        if (player != null) {
            player.pause();
        }
        // The icon is set even when the player is null.
        playButton.setImageResource(R.drawable.ic_play);
    }

    private void requestFocus() {
        // Built once and reused, because onDestroy has to pass this same request object to
        // abandonAudioFocusRequest.
        if (focusRequest == null) {
            focusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setAudioAttributes(new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .build())
                    .setOnAudioFocusChangeListener(new AudioFocusListener(this, 0))
                    .build();
        }
        audioManager.requestAudioFocus(focusRequest);
    }

    @Override
    public final void onDestroy() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; that is swallowed here.
        try {
            unregisterReceiver(callReceiver);
        } catch (Exception ignored) {
            // not registered
        }
        if (focusRequest != null) {
            audioManager.abandonAudioFocusRequest(focusRequest);
        }
        // Nulled after release so the play button handler returns early instead of touching a
        // released player.
        if (player != null) {
            player.release();
            player = null;
        }
        // A dialog still showing is cancelled before the window goes away.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen directly, and Home goes to d_2.w. Only key-down actions are
        // handled here; every other key goes to the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        } else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_HOME) {
            d_2.w(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
