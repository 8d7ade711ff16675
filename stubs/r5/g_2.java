// Stand-in: Guava's ImmutableListMultimap.Builder<String, Object> (shrunk); hands the work on to
// it. D puts one name and value.
package r5;

import com.google.common.collect.ImmutableListMultimap;

public final class g_2 {
    public final ImmutableListMultimap.Builder<String, Object> builder = ImmutableListMultimap.builder();

    public g_2(int kind, boolean flag) {
    }

    public g_2 D(String name, Object value) {
        builder.put(name, value);
        return this;
    }

    public ImmutableListMultimap<String, Object> build() {
        return builder.build();
    }
}
