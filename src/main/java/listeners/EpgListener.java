package listeners;

import java.util.ArrayList;

/**
 * Receives a channel's short EPG: onStart before the request, onEnd on the main thread with the
 * programmes (EpgItem), empty when none were found or the request failed.
 */
public interface EpgListener {

    void onStart();

    /**
     * Raw list; each item must be cast to EpgItem.
     */
    void onEnd(ArrayList list);
}
