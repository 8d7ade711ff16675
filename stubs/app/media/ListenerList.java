// Stand-in: the state of media3's ListenerSet (private there) that its delivery message reads;
// the iteration-finished event is the served ListenerSet.IterationFinishedEvent and the handler a
// platform Handler that passes message 1 to MessageCallback kind 1.
package app.media;

import android.os.Handler;
import android.os.Looper;

import androidx.media3.common.util.ListenerSet;

import java.util.concurrent.CopyOnWriteArraySet;

import app.handlers.MessageCallback;
import player.ListenerEntry;
import player.PlayerHandler;

public final class ListenerList {

    public final ListenerSet.IterationFinishedEvent<Object> event;
    public final CopyOnWriteArraySet<ListenerEntry> listeners = new CopyOnWriteArraySet<>();
    public final PlayerHandler handler;

    public ListenerList(Looper looper, ListenerSet.IterationFinishedEvent<Object> event) {
        this.event = event;
        this.handler = new PlayerHandler(new Handler(looper, new MessageCallback(this, 1)));
    }
}
