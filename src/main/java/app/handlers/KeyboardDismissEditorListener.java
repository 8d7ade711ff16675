/*
 * Used as the editor-action listener for a text field on the live TV screen. Both switch branches
 * close the keyboard for whichever view the activity currently reports as focused, and the method
 * then reports the action as handled.
 */
package app.handlers;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import lantevik.streambox.activity.LiveTvActivity;

/**
 * Hides the soft keyboard on any editor action and consumes the event.
 */
public final class KeyboardDismissEditorListener implements TextView.OnEditorActionListener {

    public final int action;
    public final LiveTvActivity activity;

    public KeyboardDismissEditorListener(LiveTvActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        switch (action) {
            case 0: {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // The window token comes from the activity's current focus, not from textView; if
                // nothing has focus, no hide request is made and the keyboard stays open.
                View focused = activity.getCurrentFocus();
                if (focused != null) {
                    // HIDE_NOT_ALWAYS leaves the keyboard up if it was opened with SHOW_FORCED.
                    imm.hideSoftInputFromWindow(focused.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                break;
            }
            default: {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                View focused = activity.getCurrentFocus();
                if (focused != null) {
                    imm.hideSoftInputFromWindow(focused.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
        // True is returned even when nothing was hidden, so the field's default action, such as
        // moving to the next field, never runs.
        return true;
    }
}
