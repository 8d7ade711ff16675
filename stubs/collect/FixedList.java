// Stand-in: the unmodifiable list a ListBuilder builds; Guava's ImmutableList underneath.
package collect;

public final class FixedList extends ImmutableList {
    public FixedList(com.google.common.collect.ImmutableList<Object> items) {
        super(items);
    }
}
