package encoding;

import app.settings.SessionPrefs;
import resources.CacheKey;

/** Stores what writer produces under key. */
public interface ResultHandler {
    void onResult(CacheKey key, SessionPrefs writer);
}
