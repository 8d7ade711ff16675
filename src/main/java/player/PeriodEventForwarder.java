package player;

/** Forwards the load events of one media source to the player's analytics. */
public final class PeriodEventForwarder {
    public final PlayerCore owner;

    public PeriodEventForwarder(PlayerCore owner) {
        this.owner = owner;
    }
}
