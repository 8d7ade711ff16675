// Stand-in: header names to their values in order; hands storage on to Guava's ImmutableListMultimap.
package collect;

import com.google.common.collect.ImmutableListMultimap;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.UnmodifiableIterator;

public final class HeaderMultimap {

    /** The names, in the order they were first added (Guava's ImmutableSet underneath). */
    public static final class NameSet {
        private final ImmutableSet<String> names;

        NameSet(ImmutableSet<String> names) {
            this.names = names;
        }

        public UnmodifiableIterator<String> unmodifiableIterator() {
            return names.iterator();
        }
    }

    /** Map view of the headers; only its names are read. */
    public static final class MapView {
        private final NameSet names;

        MapView(NameSet names) {
            this.names = names;
        }

        public NameSet keySet() {
            return names;
        }
    }

    private final ImmutableListMultimap<String, Object> values;
    public final MapView map;

    public HeaderMultimap(ImmutableListMultimap<String, Object> values) {
        this.values = values;
        this.map = new MapView(new NameSet(values.keySet()));
    }

    /** All values of name, empty when it has none. */
    public ImmutableList get(String name) {
        return ImmutableList.copyOf(values.get(name));
    }
}
