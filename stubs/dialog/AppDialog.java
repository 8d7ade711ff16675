// Stand-in: the shrunk appcompat AlertDialog; everything is handed on to androidx AlertDialog.
package dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

public class AppDialog extends AlertDialog {

    public AppDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
