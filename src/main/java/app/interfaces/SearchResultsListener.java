package app.interfaces;

import java.util.ArrayList;

/**
 * Receives a search: onStart before the lookup, onResults on the main thread with the rows found
 * and the status, where only "1" means the lookup succeeded.
 */
public interface SearchResultsListener {

    void onStart();

    /**
     * A status other than "1" means the rows can't be relied on.
     */
    void onResults(ArrayList results, String status);
}
