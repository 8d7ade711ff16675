package recycler;

import android.os.Parcel;
import android.os.Parcelable;

import app.compat.ParcelCreator;

/** A grid item that spans all columns, with the gap it leaves in each column. */
public final class FullSpanItem implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ParcelCreator(13);

    public int position;
    public int gapDir;
    public boolean hasUnwantedGapAfter;
    /** Gap per column, or null when none was recorded. */
    public int[] gapPerSpan;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(position);
        out.writeInt(gapDir);
        out.writeInt(hasUnwantedGapAfter ? 1 : 0);
        if (gapPerSpan != null && gapPerSpan.length > 0) {
            out.writeInt(gapPerSpan.length);
            out.writeIntArray(gapPerSpan);
        } else {
            out.writeInt(0);
        }
    }
}
