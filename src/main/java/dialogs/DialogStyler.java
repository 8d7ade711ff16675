package dialogs;

import android.app.Dialog;
import android.view.Window;

/** Styling shared by the app's full-width dialogs. */
public final class DialogStyler {

    private DialogStyler() {
    }

    /**
     * Gives the dialog's window the given background, e.g. transparent so the layout's own rounded
     * shape shows instead of the theme's frame. A dialog without a window is left as it is.
     */
    public static void setWindowBackground(Dialog dialog, int colorRes) {
        Window window = dialog.getWindow();
        if (window != null) {
            // colorRes is a resource id, not a colour value, e.g. a transparent colour resource.
            window.setBackgroundDrawableResource(colorRes);
        }
    }
}
