// Stand-in: the shrunk name of androidx.activity.EdgeToEdge; hands the work on to it.
package e;

import androidx.activity.ComponentActivity;
import androidx.activity.EdgeToEdge;

public final class p_2 {

    private p_2() {
    }

    public static void a(ComponentActivity activity) {
        EdgeToEdge.enable(activity);
    }
}
