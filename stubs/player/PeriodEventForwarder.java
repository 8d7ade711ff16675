// Stand-in: media3's MediaSourceList.ForwardingEventListener (shrunk): the owner the dispatcher
// case reads. Only dead dispatcher cases read it.
package player;

public final class PeriodEventForwarder {
    public final PlayerCore owner;

    public PeriodEventForwarder(PlayerCore owner) {
        this.owner = owner;
    }
}
