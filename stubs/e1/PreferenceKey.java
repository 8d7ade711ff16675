// Stand-in: DataStore's Preferences.Key (shrunk); only dead library code (d_2.l) reads it.
package e1;

public final class PreferenceKey {
    public final String name;

    public PreferenceKey(String name) {
        this.name = name;
    }
}
