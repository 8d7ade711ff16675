package lantevik.streambox.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.nemosofts.BaseActivity;

import com.beeplayer.pro.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import app.handlers.YouTubePlayerInitCallback;

import setup.ActivityInitializer;

/**
 * Plays a movie's trailer: the "video_id" extra is the trailer's video id. The player page's own
 * controls are off; the app's controls are laid over it and attached once the player is ready.
 */
public class YouTubePlayerActivity extends BaseActivity {

    public YouTubePlayerView playerView;

    @Override
    public final int getLayoutResourceId() {
        return R.layout.activity_youtube_player;
    }

    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        // Trailers always play in landscape.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(bundle);
        ActivityInitializer.setupWindow(this);
        ActivityInitializer.setupScreen(this);

        playerView = findViewById(R.id.youtube_player_view);
        // The view follows this screen's lifecycle: it pauses in the background and is released on
        // destroy.
        getLifecycle().addObserver(playerView);
        // The app's controls are inflated before initialize so that the ready callback receives
        // them.
        View controls = playerView.inflateCustomPlayerUi(R.layout.layout_youtube_controls);
        // controls(0) turns off the player page's own controls, leaving only the overlay.
        IFramePlayerOptions options = new IFramePlayerOptions.Builder().controls(0).build();
        // A missing "video_id" extra is passed on as null.
        playerView.initialize(new YouTubePlayerInitCallback(this, controls, getIntent().getStringExtra("video_id")), options);
    }
}
