// Stand-in for the shimmer placeholder of the UI kit library, which is not served here.
package androidx.nemosofts.material;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout holding placeholder views while content loads; it pulses its alpha while shown
 * and stops when hidden or detached.
 */
public class ShimmerEffects extends FrameLayout {

    private ObjectAnimator pulse;

    public ShimmerEffects(Context context) {
        this(context, null);
    }

    public ShimmerEffects(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updatePulse();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopPulse();
        super.onDetachedFromWindow();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        updatePulse();
    }

    private void updatePulse() {
        if (getVisibility() == VISIBLE && isAttachedToWindow()) {
            if (pulse == null) {
                pulse = ObjectAnimator.ofFloat(this, ALPHA, 1f, 0.4f);
                pulse.setDuration(800);
                pulse.setRepeatMode(ValueAnimator.REVERSE);
                pulse.setRepeatCount(ValueAnimator.INFINITE);
                pulse.start();
            }
        } else {
            stopPulse();
        }
    }

    private void stopPulse() {
        if (pulse != null) {
            pulse.cancel();
            pulse = null;
            setAlpha(1f);
        }
    }
}
