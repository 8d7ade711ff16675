package player;

import androidx.media3.common.TrackSelectionParameters;

/** Track selection settings the player now applies. */
public final class TrackSelectionParams {
    public final TrackSelectionParameters parameters;

    public TrackSelectionParams(TrackSelectionParameters parameters) {
        this.parameters = parameters;
    }
}
