// Stand-in: media3 ListenerSet's ListenerHolder (package-private there): one listener, the event
// flags collected for it (served FlagSet.Builder) and whether a delivery is pending.
package player;

import androidx.media3.common.FlagSet;

public final class ListenerEntry {

    public final Object listener;
    public FlagSet.Builder builder = new FlagSet.Builder();
    public boolean pending;
    public boolean released;

    public ListenerEntry(Object listener) {
        this.listener = listener;
    }
}
