// Stand-in: Glide's DiskCache put step (shrunk; the served one is DiskCache.put), which the app's
// callbacks take as a no-op cache; nothing puts through this type.
package encoding;

import app.settings.SessionPrefs;
import resources.CacheKey;

public interface ResultHandler {
    void onResult(CacheKey key, SessionPrefs writer);
}
