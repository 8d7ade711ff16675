package recycler;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import app.compat.ParcelCreator;

/** Scroll state a staggered grid restores: anchors, per-column offsets and full-span items. */
public final class StaggeredSavedState implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ParcelCreator(14);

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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(anchorPosition);
        out.writeInt(visibleAnchorPosition);
        out.writeInt(spanOffsetsSize);
        if (spanOffsetsSize > 0) {
            out.writeIntArray(spanOffsets);
        }
        out.writeInt(spanLookupSize);
        if (spanLookupSize > 0) {
            out.writeIntArray(spanLookup);
        }
        out.writeInt(reverseLayout ? 1 : 0);
        out.writeInt(anchorLayoutFromEnd ? 1 : 0);
        out.writeInt(lastLayoutRtl ? 1 : 0);
        out.writeList(fullSpanItems);
    }
}
