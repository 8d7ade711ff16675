// Stand-in: what an alert dialog will show (appcompat's AlertController.AlertParams shape).
package dialog;

import android.content.Context;
import android.content.DialogInterface;

public final class DialogParams {
    public final Context context;
    public CharSequence title;
    public CharSequence message;
    public boolean cancelable = true;
    public CharSequence primaryText;
    public DialogInterface.OnClickListener primaryListener;
    public CharSequence secondaryText;
    public DialogInterface.OnClickListener secondaryListener;
    /** Rows of a choice list, or null for a plain message dialog. */
    public CharSequence[] items;
    /** Told the row index when a row is clicked. */
    public DialogInterface.OnClickListener onClickListener;
    /** Row shown checked in a single-choice list, -1 for none. */
    public int checkedItem = -1;
    public boolean isSingleChoice;

    public DialogParams(Context context) {
        this.context = context;
    }
}
