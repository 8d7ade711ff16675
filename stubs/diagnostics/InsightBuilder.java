package diagnostics;

import java.util.ArrayList;

/**
 * Collects key=value details about a call for an error message, e.g. "[remote_addr=..., ...]".
 */
public final class InsightBuilder {

    public final ArrayList<String> parts;

    public InsightBuilder(int capacity) {
        this.parts = new ArrayList<>(capacity);
    }

    public InsightBuilder appendKeyValue(String key, Object value) {
        parts.add(key + "=" + value);
        return this;
    }

    @Override
    public String toString() {
        return parts.toString();
    }
}
