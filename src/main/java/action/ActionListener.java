package action;

/**
 * Opens the player for the channel at the given position; a negative position resumes the channel
 * already playing. As a {@link listeners.ActionListener} (the action run after an interstitial ad)
 * it opens the player for the clicked position.
 */
public interface ActionListener extends listeners.ActionListener {
    void openPlayer(int position);

    /**
     * Implementers only supply openPlayer; the ad-flow callback is routed to it.
     */
    @Override
    default void onAction(int position) {
        openPlayer(position);
    }
}
