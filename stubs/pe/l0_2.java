// Stand-in: shrunk shared helpers for inflating rows, logging and dialog windows; each hands on to
// the framework call it stands for.
package pe;

import android.app.Dialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public final class l0_2 {

    private l0_2() {
    }

    /** Inflates a layout with the context of the given parent. */
    public static View e(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
    }

    /** Logs a warning made of the message followed by the value. */
    public static void j(int value, String message, String tag) {
        Log.w(tag, message + value);
    }

    /** Gives the dialog's window the given background. */
    public static void k(Dialog dialog, int colorResId) {
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(colorResId);
        }
    }
}
