package player;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import listeners.PlayerListener;

/** An embedded video player and the listeners registered for its events. */
public final class PlayerInstance {
    private final YouTubePlayer instance;
    private final Set<PlayerListener> listeners = new LinkedHashSet<>();
    /** Called with the player once its page is ready; null until one is set. */
    public Function1<? super YouTubePlayer, Unit> youTubePlayerInitListener;

    public PlayerInstance(YouTubePlayer instance) {
        this.instance = instance;
    }

    /** The player handle handed to listeners. */
    public YouTubePlayer getInstance() {
        return instance;
    }

    /** The player handle handed to the init listener. */
    public YouTubePlayer getYouTubePlayer() {
        return instance;
    }

    public Collection<PlayerListener> getListeners() {
        return Collections.unmodifiableSet(new LinkedHashSet<>(listeners));
    }

    public boolean addListener(PlayerListener listener) {
        return listeners.add(listener);
    }

    public boolean removeListener(PlayerListener listener) {
        return listeners.remove(listener);
    }
}
