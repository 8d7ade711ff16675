// Stand-in: media3's Player.Listener in the shape the TaskDispatcher cases call (shrunk). Only dead
// dispatcher cases read it.
package player;

import cue.CueBatch;

public interface PlayerListener {
    void onAudioFocusStateChanged(AudioFocusState state);

    void onTrackSelectionParametersChanged(TrackSelectionParams params);

    void onCues(CueBatch cues);

    void onStateChanged(int state);

    void onMetadataChanged(Metadata metadata);
}
