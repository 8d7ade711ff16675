package app.settings;

/** Identity of a controller talking to the media session: its package and uid. */
public class ControllerInfo {
    public final String packageName;
    public final int uid;

    public ControllerInfo(String packageName, int uid) {
        this.packageName = packageName;
        this.uid = uid;
    }
}
