/*
 * Wraps a delegate so that it handles an emitter event once per registration; detaching first also
 * keeps a delegate that re-emits the same event from reaching this wrapper again.
 */
package callback;

import core.EventEmitter;

public final class NamedAction implements Action {
    public final EventEmitter target;
    public final String eventName;
    public final Action delegate;

    public NamedAction(EventEmitter target, String eventName, Action delegate) {
        this.target = target;
        this.eventName = eventName;
        this.delegate = delegate;
    }

    // Unregisters itself from the emitter before forwarding the call.
    @Override
    public final void call(Object... args) {
        target.off(eventName, this);
        delegate.call(args);
    }
}
