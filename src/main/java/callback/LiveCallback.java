package callback;

import java.util.ArrayList;

/**
 * Receives a channel list load: onStart before the work, then onResult on the main thread with
 * the loaded items and "1" on success or "0" on failure.
 */
public interface LiveCallback {

    void onStart();

    /**
     * status is the text "1" or "0", not a boolean; items is a raw list.
     */
    void onResult(ArrayList items, String status);
}
