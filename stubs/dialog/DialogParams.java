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

    public DialogParams(Context context) {
        this.context = context;
    }
}
