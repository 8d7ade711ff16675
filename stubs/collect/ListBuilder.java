// Stand-in: collects elements for an unmodifiable list; hands the work on to Guava's ImmutableList.Builder.
package collect;

public final class ListBuilder {
    private final com.google.common.collect.ImmutableList.Builder<Object> builder = com.google.common.collect.ImmutableList.builder();

    public ListBuilder add(Object element) {
        builder.add(element);
        return this;
    }

    public FixedList build() {
        return new FixedList(builder.build());
    }
}
