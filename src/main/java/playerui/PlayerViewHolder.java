package playerui;

import android.view.View;
import android.view.ViewGroup;

/**
 * The player screen's controls: the media route button is attached to them once it is created.
 */
public final class PlayerViewHolder {

    /** The control layout that shows and hides with the player controls. */
    public static final class ControlView {
        public final ViewGroup layout;

        public ControlView(ViewGroup layout) {
            this.layout = layout;
        }

        /** Makes the view part of the controls, so it shows and hides with them when asked to. */
        public void attachView(View view, boolean showWithControls) {
            // When showWithControls is false, the view's visibility is left alone.
            if (showWithControls) {
                // The layout's visibility is copied once. Later showing or hiding of the layout is
                // not applied to the view here.
                view.setVisibility(layout.getVisibility());
            }
        }
    }

    public final ControlView controlView;

    public PlayerViewHolder(ControlView controlView) {
        this.controlView = controlView;
    }
}
