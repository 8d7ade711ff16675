package player;

import cue.CueBatch;

/** Told about changes of the player's state. */
public interface PlayerListener {
    void onAudioFocusStateChanged(AudioFocusState state);

    void onTrackSelectionParametersChanged(TrackSelectionParams params);

    void onCues(CueBatch cues);

    void onStateChanged(int state);

    void onMetadataChanged(Metadata metadata);
}
