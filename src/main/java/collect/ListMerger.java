package collect;

/** Merges a list of items with the element they belong to. */
public interface ListMerger {
    Object mergeLists(Object element, Object items);
}
