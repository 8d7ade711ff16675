/*
 * Handles clicks on the format settings screen, with one listener per view and a fixed action.
 * Action 0 closes the screen, actions 1 and 2 select format index 0 and 1, and any other action
 * selects index 2.
 */
package app.handlers;

import android.view.View;

import lantevik.streambox.activity.SettingFormatActivity;

public final class FormatOptionClickListener implements View.OnClickListener {

    public final int action;
    public final SettingFormatActivity activity;

    public FormatOptionClickListener(SettingFormatActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                this.activity.finish();
                break;
            }
            case 1: {
                // Only the activity's formatIndex field changes here; nothing is saved or redrawn
                // by this listener.
                this.activity.formatIndex = 0;
                break;
            }
            case 2: {
                this.activity.formatIndex = 1;
                break;
            }
            default: {
                this.activity.formatIndex = 2;
                break;
            }
        }
    }
}
