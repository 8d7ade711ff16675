package callback;

import java.util.ArrayList;

/**
 * Receives a category list load: onStart before the work, then onResult on the main thread with
 * the categories and "1" on success or "0" on failure or when nothing was found.
 */
public interface CategoryCallback {

    void onStart();

    void onResult(ArrayList items, String status);
}
