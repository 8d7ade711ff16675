// Stand-in: a shrunk library holder of the selected player index; the ApiErrorHandler case that
// clears it is never created.
package app.player;

public class PlayerTracker {
    public int selectedIndex = -1;
}
