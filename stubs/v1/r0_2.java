// Stand-in: media3's Player.Events under its shrunk name. Nothing of it is read here: it only types
// a Player.Listener callback.
package v1;

public final class r0_2 {
}
