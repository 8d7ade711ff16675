// Stand-in: the shrunk appcompat AlertController's button fields; reads them from the dialog.
package dialog;

import android.content.DialogInterface;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

public final class DialogController {

    public final Button positiveButton;
    public final Button negativeButton;
    public final Button neutralButton;

    /**
     * Read once; these are null if the dialog was not yet shown.
     */
    public DialogController(AlertDialog dialog) {
        positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        neutralButton = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
    }
}
