// Stand-in: the Kotlin standard library's ReflectSdkVersion (shrunk); only the unused RandomSource
// reads it. The SDK level is the platform's.
package build;

public final class BuildInfo {

    public static final Integer sdkVersion = android.os.Build.VERSION.SDK_INT;

    private BuildInfo() {
    }
}
