package listeners;

import java.util.ArrayList;

/**
 * Receives an M3U playlist load: onStart before the download, onEnd on the main thread with "1"
 * on success, an error message otherwise, and the parsed entries.
 */
public interface PlaylistListener {

    void onStart();

    /**
     * Raw list; callers cast each parsed entry.
     */
    void onEnd(String success, String message, ArrayList list);
}
