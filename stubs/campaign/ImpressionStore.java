package campaign;

import java.util.HashSet;
import java.util.Set;

/** Campaigns whose message the user has already seen. */
public final class ImpressionStore {
    private final Set<String> seen = new HashSet<>();

    public synchronized boolean add(String campaignId) {
        return seen.add(campaignId);
    }

    public synchronized boolean contains(String campaignId) {
        return seen.contains(campaignId);
    }
}
