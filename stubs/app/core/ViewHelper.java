// Stand-in: the shrunk androidx.core API 30 keyboard-controller holder of a view; the view's
// WindowInsetsController does the work.
package app.core;

import android.view.View;

public final class ViewHelper {

    public final int kind;
    public View view;

    public ViewHelper(View view, int kind) {
        this.kind = kind;
        this.view = view;
    }
}
