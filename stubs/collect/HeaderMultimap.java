// Stand-in: header names to their values in order; hands storage on to Guava's ImmutableListMultimap.
package collect;

import com.google.common.collect.ImmutableListMultimap;
import com.google.common.collect.ImmutableMap;

import java.util.Collection;

public final class HeaderMultimap {
    private final ImmutableListMultimap<String, Object> values;
    /** Each name with all its values. */
    public final ImmutableMap<String, Collection<Object>> map;

    public HeaderMultimap(ImmutableListMultimap<String, Object> values) {
        this.values = values;
        this.map = values.asMap();
    }

    /** All values of name, empty when it has none. */
    public ImmutableList get(String name) {
        return ImmutableList.copyOf(values.get(name));
    }
}
