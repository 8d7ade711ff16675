// Stand-in: a library's list merging callback (shrunk); only the unused TaskDispatcher implements
// it.
package collect;

public interface ListMerger {
    Object mergeLists(Object element, Object items);
}
