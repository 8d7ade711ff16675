// Stand-in: builds an unmodifiable map from alternating keys and values; hands it on to Guava's ImmutableMap.
package collect;

import com.google.common.collect.ImmutableMap;

public final class ImmutableCollections {
    private ImmutableCollections() {
    }

    /** The first size pairs of keysAndValues (key, value, key, value...) as a map; builder is unused. */
    public static ImmutableMap<Object, Object> create(int size, Object[] keysAndValues, Object builder) {
        ImmutableMap.Builder<Object, Object> map = ImmutableMap.builderWithExpectedSize(size);
        for (int i = 0; i < size; i++) {
            map.put(keysAndValues[2 * i], keysAndValues[2 * i + 1]);
        }
        return map.buildOrThrow();
    }
}
