// Stand-in: media3-session's legacy ControllerInfo (shrunk), which carries the key its connection
// is stored under.
package app.settings;

public final class ControllerKey extends ControllerInfo {
    public Object key;
}
