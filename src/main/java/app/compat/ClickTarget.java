package app.compat;

import android.app.Dialog;
import android.util.Log;

/**
 * State of the problem-report dialog: the activity it shows over, the session and helper used to
 * send the report, the dialog itself and the progress dialog shown while sending.
 */
public class ClickTarget {

    /**
     * The fields are plain Objects. handleClick casts dialog and progressDialog to Dialog, so only
     * Dialogs may be stored there.
     */
    public Object activity;
    public Object sessionPrefs;
    public Object mainHelper;
    public Object dialog;
    public Object progressDialog;

    /** Closes the report dialog, and the progress dialog when it is showing. */
    public void handleClick() {
        // The progress dialog is closed first, and only while it is showing. Null fields are
        // skipped.
        if (progressDialog != null && ((Dialog) progressDialog).isShowing()) {
            ((Dialog) progressDialog).dismiss();
        }
        if (dialog != null) {
            ((Dialog) dialog).dismiss();
        }
    }

    /** Logs a message under the given tag. */
    public void handle(String tag, String message) {
        Log.i(tag, message);
    }
}
