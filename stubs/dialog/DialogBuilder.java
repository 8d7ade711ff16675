// Stand-in: appcompat's AlertDialog.Builder (shrunk), filled through its params; hands the
// building on to AlertDialog.Builder.
package dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public final class DialogBuilder {
    public final DialogParams params;
    private final int themeResId;

    public DialogBuilder(Context context) {
        this(context, 0);
    }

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

    /** A dialog showing the params, built by appcompat's AlertDialog.Builder. */
    public AlertDialog create() {
        // Only title, message, cancelable, both buttons and the item list are passed on.
        AlertDialog.Builder builder = new AlertDialog.Builder(params.context, themeResId)
                .setTitle(params.title)
                .setMessage(params.message)
                .setCancelable(params.cancelable)
                .setPositiveButton(params.primaryText, params.primaryListener)
                .setNegativeButton(params.secondaryText, params.secondaryListener);
        // Without a single-choice flag the rows form a plain list; no checkbox list can be built.
        if (params.items != null && params.isSingleChoice) {
            builder.setSingleChoiceItems(params.items, params.checkedItem, params.onClickListener);
        } else if (params.items != null) {
            builder.setItems(params.items, params.onClickListener);
        }
        return builder.create();
    }
}
