// Stand-in: recyclerview's StaggeredGridLayoutManager.SavedState (shrunk); only ParcelCreator's
// kind 14, which nothing in the app creates, fills its fields.
package recycler;

import java.util.List;

public final class StaggeredSavedState {
    public int anchorPosition;
    public int visibleAnchorPosition;
    public int spanOffsetsSize;
    public int[] spanOffsets;
    public int spanLookupSize;
    public int[] spanLookup;
    public boolean reverseLayout;
    public boolean anchorLayoutFromEnd;
    public boolean lastLayoutRtl;
    public List fullSpanItems;
}
