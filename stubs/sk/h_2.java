// Stand-in: the embedded player library's logger (shrunk).
package sk;

import android.util.Log;

public final class h_2 {
    private h_2() {
    }

    public static void j(String message) {
        Log.e("IFramePlayerOptions", message);
    }
}
