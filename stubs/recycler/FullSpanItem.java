// Stand-in: recyclerview's StaggeredGridLayoutManager.LazySpanLookup.FullSpanItem (shrunk); only
// ParcelCreator's kind 13, which nothing in the app creates, fills its fields.
package recycler;

public final class FullSpanItem {
    public int position;
    public int gapDir;
    public boolean hasUnwantedGapAfter;
    public int[] gapPerSpan;
}
