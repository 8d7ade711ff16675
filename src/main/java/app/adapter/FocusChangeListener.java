/*
 * Routes focus changes by kind: kinds 0 and 1 mirror focus into the selected state of a
 * MovieViewHolder3 title, and any other kind refreshes the PIN boxes of a SessionPrefs target.
 */
package app.adapter;

import android.view.View;

import app.settings.SessionPrefs;

public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final int kind;
    public final Object target;

    public FocusChangeListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (kind) {
            case 0 -> ((MovieViewHolder3) target).title.setSelected(hasFocus);
            case 1 -> ((MovieViewHolder3) target).title.setSelected(hasFocus);
            // Runs on both gaining and losing focus, ignoring hasFocus; the target must be a
            // SessionPrefs or the cast throws when focus changes.
            default -> ((SessionPrefs) target).updatePinBoxes();
        }
    }
}
