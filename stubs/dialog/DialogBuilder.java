// Stand-in: builds an alert dialog (appcompat's AlertDialog.Builder shape), with an optional choice list; the dialog itself is appcompat's.
package dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.ArrayAdapter;
import android.widget.ListView;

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

    /** A dialog showing the params; buttons without text are left out. */
    public AlertDialog create() {
        AlertDialog dialog = new AlertDialog.Builder(params.context, themeResId).create();
        dialog.setTitle(params.title);
        dialog.setMessage(params.message);
        dialog.setCancelable(params.cancelable);
        if (params.primaryText != null) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, params.primaryText, params.primaryListener);
        }
        if (params.secondaryText != null) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, params.secondaryText, params.secondaryListener);
        }
        if (params.items != null) {
            ListView list = new ListView(params.context);
            list.setAdapter(new ArrayAdapter<>(params.context, params.isSingleChoice
                    ? android.R.layout.simple_list_item_single_choice : android.R.layout.simple_list_item_1, params.items));
            if (params.isSingleChoice) {
                list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                if (params.checkedItem >= 0) {
                    list.setItemChecked(params.checkedItem, true);
                    list.setSelection(params.checkedItem);
                }
            }
            list.setOnItemClickListener((parent, view, position, id) -> {
                if (params.onClickListener != null) {
                    params.onClickListener.onClick(dialog, position);
                }
                if (!params.isSingleChoice) {
                    dialog.dismiss();
                }
            });
            dialog.setView(list);
        }
        return dialog;
    }
}
