// Stand-in: builds an alert dialog (appcompat's AlertDialog.Builder shape); the dialog itself is appcompat's.
package dialog;

import android.content.Context;
import android.content.DialogInterface;

public final class DialogBuilder {
    public final DialogParams params;
    private final int themeResId;

    public DialogBuilder(Context context, int themeResId) {
        this.params = new DialogParams(context);
        this.themeResId = themeResId;
    }

    public DialogBuilder setTitle(CharSequence title) {
        params.title = title;
        return this;
    }

    public DialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        params.primaryText = params.context.getText(textId);
        params.primaryListener = listener;
        return this;
    }

    public DialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        params.secondaryText = params.context.getText(textId);
        params.secondaryListener = listener;
        return this;
    }

    /** A dialog showing the params; buttons without text are left out. */
    public AppDialog create() {
        AppDialog dialog = new AppDialog(params.context, themeResId);
        dialog.setTitle(params.title);
        dialog.setMessage(params.message);
        dialog.setCancelable(params.cancelable);
        if (params.primaryText != null) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, params.primaryText, params.primaryListener);
        }
        if (params.secondaryText != null) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, params.secondaryText, params.secondaryListener);
        }
        return dialog;
    }
}
