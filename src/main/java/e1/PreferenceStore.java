package e1;

import java.util.LinkedHashMap;
import java.util.Map;

/** Snapshot of stored preference values by key. */
public final class PreferenceStore {
    public final Map<PreferenceKey, Object> values;

    public PreferenceStore() {
        this.values = new LinkedHashMap<>();
    }

    public PreferenceStore(Map<PreferenceKey, Object> values) {
        this.values = new LinkedHashMap<>(values);
    }
}
