// Stand-in: an unmodifiable list; hands storage and reads on to Guava's ImmutableList.
package collect;

import com.google.common.collect.ForwardingList;

import java.util.List;

public class ImmutableList extends ForwardingList<Object> {
    protected final com.google.common.collect.ImmutableList<Object> items;

    protected ImmutableList(com.google.common.collect.ImmutableList<Object> items) {
        this.items = items;
    }

    @Override
    protected List<Object> delegate() {
        return items;
    }

    /** An unmodifiable copy of the given elements, in order. */
    public static ImmutableList copyOf(Iterable<?> elements) {
        return new ImmutableList(com.google.common.collect.ImmutableList.copyOf(elements));
    }
}
