// Stand-in: media3's Player.PositionInfo under its shrunk name. Nothing of it is read here: it only
// types a Player.Listener callback.
package v1;

public final class t0_2 {
}
