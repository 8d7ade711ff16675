package callback;

import java.util.ArrayList;

/**
 * Receives a category list load: onStart before the work, then onResult on the main thread with
 * the categories and "1" on success or "0" on failure or when nothing was found. The same shape as
 * a channel list load, so every receiver of it also serves as a LiveCallback.
 */
public interface CategoryCallback extends LiveCallback {

    /**
     * These repeat LiveCallback's methods unchanged, so one implementation answers both kinds of
     * load.
     */
    void onStart();

    void onResult(ArrayList items, String status);
}
