// Stand-in: media3's TrackSelectionParameters under its shrunk name. Nothing of it is read here: it
// only types a Player.Listener callback.
package v1;

public final class j1_2 {
}
