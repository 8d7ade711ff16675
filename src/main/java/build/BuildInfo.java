package build;

/**
 * The platform's SDK level, read once through reflection so the code also runs off Android;
 * null when android.os.Build is not there.
 */
public final class BuildInfo {

    public static final Integer sdkVersion = readSdkVersion();

    private BuildInfo() {
    }

    private static Integer readSdkVersion() {
        try {
            Object value = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
            return value instanceof Integer ? (Integer) value : null;
        } catch (Throwable e) {
            return null;
        }
    }
}
