// Stand-in: socket.io-client's Emitter (shrunk), which is not on the class path here; only the
// unused NamedAction (its OnceListener) takes itself off through it.
package core;

import callback.Action;

public abstract class EventEmitter {

    public abstract EventEmitter off(String event, Action listener);
}
