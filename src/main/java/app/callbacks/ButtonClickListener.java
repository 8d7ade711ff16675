/*
 * Handles a dialog button click by switching on a fixed action kind. Most kinds close the dialog
 * tracked by DialogHelper, kinds 26 and 27 close the one in DialogHolder, and kinds 14 and 16 set
 * a shared Boolean flag. Kinds not listed dismiss DialogHolder.current directly and clear it.
 */
package app.callbacks;

import android.app.Dialog;
import android.view.View;

import auth.DialogHolder;

import lantevik.streambox.activity.DialogActivity;

import config.AdConfig;

/**
 * Click listener whose action is selected by {@link #actionKind}.
 */
public final class ButtonClickListener implements View.OnClickListener {

    /**
     * Fixed at construction; the DialogActivity constructor always picks kind 25.
     */
    public final int actionKind;

    public ButtonClickListener(DialogActivity activity) {
        this.actionKind = 25;
    }

    private void ignoreClick(View view) {}

    @Override
    public void onClick(View view) {
        // Kinds 14 and 16 only record TRUE or FALSE in DialogHelper.sortOrder without dismissing;
        // kind 12 does nothing.
        switch (actionKind) {
            case 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 13, 15, 17, 18, 19, 20, 21, 22, 23, 24:
                DialogHelper.dismissDialog();
                return;
            case 12:
                return;
            case 14:
                DialogHelper.sortOrder = Boolean.TRUE;
                return;
            case 16:
                DialogHelper.sortOrder = Boolean.FALSE;
                return;
            case 25:
                DialogHelper.dismissDialog();
                String url = AdConfig.url;
                return;
            case 26, 27:
                DialogHolder.close();
                return;
            default:
                // Any kind outside 0 to 27, such as -1 or 28, reaches this branch.
                Dialog dialog = DialogHolder.current;
                if (dialog != null) {
                    try {
                        dialog.dismiss();
                    } catch (Exception e) {}
                    // Cleared even when dismiss threw (that exception is swallowed above), so the
                    // next click does not try the same dialog again.
                    DialogHolder.current = null;
                }
        }
    }

    public ButtonClickListener(int actionKind) {this.actionKind = actionKind;}

}
