// Stand-in: an unmodifiable one-element list; Guava's ImmutableList.of(element) underneath.
package collect;

public final class SingletonList extends ImmutableList {
    public SingletonList(Object element) {
        super(com.google.common.collect.ImmutableList.of(element));
    }
}
