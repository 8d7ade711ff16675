// Stand-in for the loading dialog of the UI kit library, which is not served here.
package androidx.nemosofts.material;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/** A title-less dialog showing a spinning progress bar while the app loads. */
public class ProgressDialog extends Dialog {

    public ProgressDialog(Context context) {
        this(context, false);
    }

    /** {@code cancelable}: whether the back key may close the dialog. */
    public ProgressDialog(Context context, Boolean cancelable) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        FrameLayout content = new FrameLayout(context);
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        content.addView(new ProgressBar(context));
        setContentView(content);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCancelable(Boolean.TRUE.equals(cancelable));
        setCanceledOnTouchOutside(false);
    }
}
