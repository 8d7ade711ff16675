// Stand-in: shrunk shared helper that styles a dialog's window; hands on to the framework Window.
package pe;

import android.app.Dialog;
import android.view.Window;

public final class DialogStyler {

    private DialogStyler() {
    }

    /** Gives the dialog's window the given background. */
    public static void setWindowBackground(Dialog dialog, int colorResId) {
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(colorResId);
        }
    }
}
