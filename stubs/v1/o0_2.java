// Stand-in: media3's PlaybackParameters under its shrunk name. Nothing of it is read here: it only
// types a Player.Listener callback.
package v1;

public final class o0_2 {
}
