// Stand-in for the styled toasts of the UI kit library, which is not served here.
package androidx.nemosofts.material;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a message as a plain short Toast. Callers pass a kind (0 error, 1 success, 2 warning,
 * 3 info) and sometimes an icon flag; a plain Toast has neither colour nor icon, so both only
 * describe the message.
 */
public final class Toasty {

    private Toasty() {
    }

    public static void makeText(Context context, String message, int kind) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void makeText(Context context, Boolean withIcon, String message, int kind) {
        makeText(context, message, kind);
    }
}
