/*
 * Animates a focused view up to 103% scale over 120 ms, and back to 100% when it loses focus.
 */
package app.adapter;

import android.view.View;

public final class FocusScaleListener implements View.OnFocusChangeListener {
    @Override public void onFocusChange(View v, boolean hasFocus) {
        final float s = hasFocus ? 1.03f : 1f;
        v.animate().scaleX(s).scaleY(s).setDuration(120).start();
    }
}
