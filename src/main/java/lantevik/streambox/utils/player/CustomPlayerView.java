package lantevik.streambox.utils.player;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.media3.ui.PlayerControlView;
import androidx.media3.ui.PlayerView;

/**
 * The players' video view: media3's PlayerView plus a volume indicator shown over the video
 * while the volume changes, and brightness control by a vertical drag on the left half.
 */
public class CustomPlayerView extends PlayerView {

    /** Adjusts the screen brightness by a fraction of the full range (negative darkens). */
    public interface BrightnessControl {
        void changeBrightness(float delta);
    }

    /** The playback controls inside this view, null until the layout holds them. */
    public PlayerControlView D;

    /**
     * Added on top of the player's children as a centred overlay, hidden until the volume changes.
     */
    private final TextView volumeView;
    private BrightnessControl brightnessControl;
    private float lastTouchY;
    private boolean draggingBrightness;

    /** Hides the volume indicator; posted after each change. */
    public final Runnable volumeHideRunnable;
    /**
     * Same instance as volumeHideRunnable, so removeCallbacks with either name cancels a hide
     * posted under the other.
     */
    public final Runnable hideVolumeRunnable;

    public CustomPlayerView(Context context) {
        this(context, null);
    }

    public CustomPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The overlay is added after super has built the player's children, so it draws above the
     * video. D is searched only after that, because the controls exist only once super has run.
     */
    public CustomPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        volumeView = new TextView(context);
        volumeView.setTextColor(Color.WHITE);
        volumeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        volumeView.setGravity(Gravity.CENTER_VERTICAL);
        volumeView.setShadowLayer(4f, 0f, 0f, Color.BLACK);
        volumeView.setVisibility(View.GONE);
        addView(volumeView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        volumeHideRunnable = () -> volumeView.setVisibility(View.GONE);
        hideVolumeRunnable = volumeHideRunnable;
        D = findControls(this);
    }

    /**
     * Depth-first in child order: returns the first PlayerControlView found, or null when the tree
     * holds none.
     */
    private static PlayerControlView findControls(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof PlayerControlView) {
                return (PlayerControlView) child;
            }
            if (child instanceof ViewGroup) {
                PlayerControlView found = findControls((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Hides the playback controls. */
    public final void d() {
        hideController();
    }

    /** Shows the playback controls. */
    public final void i() {
        showController();
    }

    /** Shows the volume indicator; the icon tells muted (false) from audible (true). */
    public final void setIconVolume(boolean audible) {
        volumeView.setCompoundDrawablesWithIntrinsicBounds(audible
                ? android.R.drawable.ic_lock_silent_mode_off
                : android.R.drawable.ic_lock_silent_mode, 0, 0, 0);
        volumeView.setVisibility(View.VISIBLE);
    }

    /** Marks the indicator while the volume is boosted beyond the device maximum. */
    public final void setHighlight(boolean boosted) {
        volumeView.setTextColor(boosted ? Color.YELLOW : Color.WHITE);
    }

    /** Puts the volume level, in percent of the device maximum, on the indicator. */
    public final void setVolumeText(int percent) {
        // The leading space keeps the number off the icon set by setIconVolume.
        volumeView.setText(" " + percent + "%");
        volumeView.setVisibility(View.VISIBLE);
    }

    public final void setBrightnessControl(BrightnessControl control) {
        this.brightnessControl = control;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a brightness control, or before layout (height 0), every event goes straight to
        // super. The height check also keeps the division below from being by zero.
        if (brightnessControl != null && getHeight() > 0) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastTouchY = event.getY();
                    // The half is decided on the first touch only, so a drag that crosses the
                    // middle keeps adjusting brightness.
                    draggingBrightness = event.getX() < getWidth() / 2f;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (draggingBrightness) {
                        // Positive when the finger moves up, which brightens. On a view 1000 px
                        // high, a 50 px upward move gives changeBrightness(0.05).
                        float dy = lastTouchY - event.getY();
                        // Moves of 4 px or less leave lastTouchY unchanged, so slow drags build up
                        // until they pass the threshold.
                        if (Math.abs(dy) > 4) {
                            brightnessControl.changeBrightness(dy / getHeight());
                            lastTouchY = event.getY();
                            // Brightness moves are consumed here and never reach the player's own
                            // touch handling.
                            return true;
                        }
                    }
                    break;
                // Lift, cancel and any other action end the drag.
                default:
                    draggingBrightness = false;
                    break;
            }
        }
        return super.onTouchEvent(event);
    }
}
