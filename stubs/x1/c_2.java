// Stand-in: media3's CueGroup under its shrunk name. Nothing of it is read here: it only types a
// Player.Listener callback.
package x1;

public final class c_2 {
}
