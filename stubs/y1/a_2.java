// Stand-in: media3's Log (shrunk); hands the work on to androidx.media3.common.util.Log.
package y1;

import androidx.media3.common.util.Log;

public final class a_2 {
    private a_2() {
    }

    public static void g(String tag, String message) {
        Log.i(tag, message);
    }
}
