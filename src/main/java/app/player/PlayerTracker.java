package app.player;

/** Which of the tracked players is selected; -1 when none is. */
public class PlayerTracker {
    public int selectedIndex = -1;
}
