// Stand-in: media3-session's MediaSession.ControllerInfo (shrunk); only its type is read.
package app.settings;

public class ControllerInfo {
}
