package app.settings;

/** Controller identity that also carries the key its connection is stored under. */
public final class ControllerKey extends ControllerInfo {
    public final Object key;

    public ControllerKey(String packageName, int uid, Object key) {
        super(packageName, uid);
        this.key = key;
    }
}
