// Stand-in: the in-app messaging display logger (shrunk).
package j9;

import android.util.Log;

public final class e_2 {
    private e_2() {
    }

    public static void e(String message) {
        Log.d("FIAM.Display", message);
    }
}
