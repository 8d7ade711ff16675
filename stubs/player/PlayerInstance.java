// Stand-in: android-youtube-player's WebViewYouTubePlayer as the event dispatcher reads it (shrunk):
// the player handle, its listeners and init listener. Nothing in the app creates one.
package player;

import java.util.Collection;
import java.util.Collections;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import listeners.PlayerListener;

public final class PlayerInstance {
    public YouTubePlayer instance;
    public Function1<? super YouTubePlayer, Unit> youTubePlayerInitListener;

    public YouTubePlayer getInstance() {
        return instance;
    }

    public YouTubePlayer getYouTubePlayer() {
        return instance;
    }

    public Collection<PlayerListener> getListeners() {
        return Collections.emptySet();
    }
}
