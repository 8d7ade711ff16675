/*
 * Each click stores a screen number in the shared MultiCallback, then closes the DialogHelper
 * dialog.
 */
package app.callbacks;

import android.view.View;

import app.media.MultiCallback;

/**
 * Passes a screen number from 1 to 5, chosen by {@link #kind}, to the
 * callback and dismisses the dialog.
 */
public final class ControlClickListener implements View.OnClickListener {

    public final MultiCallback screen;
    /**
     * Kinds 0 to 3 map to screens 1 to 4; any other value, such as 7 or -1, maps to screen 5.
     */
    public final int kind;

    public ControlClickListener(MultiCallback multiCallback, int addValue) {
        this.kind = addValue;
        this.screen = multiCallback;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                // setScreen runs before the dismiss in every branch.
                screen. setScreen(1);
                DialogHelper.dismissDialog();
                return;
            case 1:
                screen. setScreen(2);
                DialogHelper.dismissDialog();
                return;
            case 2:
                screen. setScreen(3);
                DialogHelper.dismissDialog();
                return;
            case 3:
                screen. setScreen(4);
                DialogHelper.dismissDialog();
                return;
            default:
                screen. setScreen(5);
                DialogHelper.dismissDialog();
                return;
        }
    }
}
