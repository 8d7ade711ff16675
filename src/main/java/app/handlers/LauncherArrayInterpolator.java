/*
 * Maps animation progress onto a piecewise curve through the launcher's bounce scale table,
 * interpolating inside the segment that holds the input.
 */
package app.handlers;

import android.animation.TimeInterpolator;

import app.utils.StringUtils;

import lantevik.streambox.activity.LauncherActivity;

public final class LauncherArrayInterpolator implements TimeInterpolator {

    @Override
    public float getInterpolation(float input) {
        float[] values = LauncherActivity.BOUNCE_SCALE_VALUES;
        float scaledIndex = input * (values.length - 1);
        // The clamp sends input 1.0 to the last segment. With five values it gives scaledIndex 4.0
        // but baseIndex 3.
        int baseIndex = Math.min((int) scaledIndex, values.length - 2);
        float baseValue = values[baseIndex];
        return StringUtils.lerp(scaledIndex, baseIndex, values[baseIndex + 1] - baseValue, baseValue);
    }
}
