// Stand-in: recyclerview's LinearLayoutManager.SavedState (shrunk); only ParcelCreator's kind 12,
// which nothing in the app creates, fills its fields.
package recycler;

public final class LinearSavedState {
    public int anchorPosition;
    public int anchorOffset;
    public boolean anchorLayoutFromEnd;
}
