// Stand-in: an unmodifiable copy of a list; hands the copy on to Guava's ImmutableList.copyOf.
package collect;

import java.util.Collection;

public final class FrozenList extends ImmutableList {
    private FrozenList(com.google.common.collect.ImmutableList<Object> items) {
        super(items);
    }

    public static FrozenList copyOf(Collection<?> elements) {
        return new FrozenList(com.google.common.collect.ImmutableList.copyOf(elements));
    }
}
