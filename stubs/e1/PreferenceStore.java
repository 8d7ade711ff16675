// Stand-in: DataStore's Preferences (shrunk): its values by key; only dead library code (d_2.l)
// reads it.
package e1;

import java.util.Map;

public final class PreferenceStore {
    public Map<PreferenceKey, Object> values;
}
