package action;

/**
 * Opens the player for the channel at the given position; a negative position resumes the channel
 * already playing.
 */
public interface ActionListener {
    void openPlayer(int position);
}
