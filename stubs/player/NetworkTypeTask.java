// Stand-in: one network type change delivery of media3's NetworkTypeObserver to a weakly held
// listener; the type is read from the served NetworkTypeObserver.
package player;

import androidx.media3.common.util.NetworkTypeObserver;

import java.lang.ref.WeakReference;

import network.PlayerHolder;

public final class NetworkTypeTask {

    public final WeakReference<PlayerHolder> holderRef;
    public final NetworkTypeObserver monitor;

    public NetworkTypeTask(PlayerHolder holder, NetworkTypeObserver monitor) {
        this.holderRef = new WeakReference<>(holder);
        this.monitor = monitor;
    }
}
