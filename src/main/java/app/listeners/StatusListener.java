package app.listeners;

import java.util.ArrayList;

/**
 * Receives a channel's short EPG: onStart before the request, onEpgLoaded on the main thread with
 * the programmes (EpgItem), empty when none were found.
 */
public interface StatusListener {

    void onStart();

    /**
     * A failed request also arrives as an empty list; no status is passed.
     */
    void onEpgLoaded(ArrayList epgList);
}
