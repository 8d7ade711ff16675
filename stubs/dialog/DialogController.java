// Stand-in: the shrunk appcompat AlertController's button fields; reads them from the dialog.
package dialog;

import android.content.DialogInterface;
import android.widget.Button;

public final class DialogController {

    public final Button positiveButton;
    public final Button negativeButton;
    public final Button neutralButton;

    public DialogController(AppDialog dialog) {
        positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        neutralButton = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
    }
}
