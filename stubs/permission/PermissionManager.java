// Stand-in: the notifications manager of the OneSignal push SDK, which is not served here; like
// the OneSignal stand-in, a permission request runs and asks nothing.
package permission;

public final class PermissionManager {

    private static final PermissionManager INSTANCE = new PermissionManager();

    private PermissionManager() {
    }

    public static PermissionManager getInstance() {
        return INSTANCE;
    }

    /** Would ask for the notification permission; push messages are not received here. */
    public void requestPermission(boolean fallbackToSettings, PermissionCallback callback) {
    }
}
