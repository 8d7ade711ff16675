package androidx.nemosofts.material;

import android.app.Activity;
import android.view.View;

import app.callbacks.DialogHelper;

/**
 * The yes button of the exit dialog: closes the dialog and leaves the screen that asked.
 * kind tells which dialog layout the button sits in, 2 for TV and 3 for touch; both leave alike.
 */
public final class b0_2 implements View.OnClickListener {

    public final Activity activity;
    public final int kind;

    public b0_2(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // kind is not read. The dialog is dismissed before finishing, so it does not outlive its
        // activity.
        DialogHelper.dismissDialog();
        activity.finish();
    }
}
