// Stand-in: edge-to-edge window set-up; hands the work on to androidx.activity.EdgeToEdge.
package theme;

import androidx.activity.ComponentActivity;
import androidx.activity.EdgeToEdge;

public final class ThemeHelper {

    private ThemeHelper() {
    }

    public static void apply(ComponentActivity activity) {
        EdgeToEdge.enable(activity);
    }

    public static void applyTheme(ComponentActivity activity) {
        EdgeToEdge.enable(activity);
    }
}
