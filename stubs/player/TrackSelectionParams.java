// Stand-in: media3's TrackSelectionParameters as a player listener is told them (shrunk). Only dead
// dispatcher cases read it.
package player;

import androidx.media3.common.TrackSelectionParameters;

public final class TrackSelectionParams {
    public final TrackSelectionParameters parameters;

    public TrackSelectionParams(TrackSelectionParameters parameters) {
        this.parameters = parameters;
    }
}
