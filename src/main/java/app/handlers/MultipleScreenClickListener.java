/*
 * Maps each listener type to one action on the multiple-screen activity. Types 1 to 4 call
 * onScreenClicked with screens 1 to 4, types 5 and 6 call onScreenSelected with 1 and 2, and type
 * 0 calls onScreenSelected(4). Any type outside 0 to 6 ends in onScreenSelected(3).
 */
package app.handlers;

import android.view.View;

import lantevik.streambox.activity.MultipleScreenActivity;

public final class MultipleScreenClickListener implements View.OnClickListener {

    public final int type;
    public final MultipleScreenActivity activity;

    public MultipleScreenClickListener(MultipleScreenActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (type == 0) {
            activity.onScreenSelected(4);
        } else if (type == 1) {
            activity.onScreenClicked(1);
        } else if (type == 2) {
            activity.onScreenClicked(2);
        } else if (type == 3) {
            activity.onScreenClicked(3);
        } else if (type == 4) {
            activity.onScreenClicked(4);
        } else if (type == 5) {
            activity.onScreenSelected(1);
        } else if (type == 6) {
            activity.onScreenSelected(2);
        } else {
            activity.onScreenSelected(3);
        }
    }
}
