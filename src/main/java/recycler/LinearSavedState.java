package recycler;

import android.os.Parcel;
import android.os.Parcelable;

import app.compat.ParcelCreator;

/** Scroll position a linear list restores: the anchor item, its offset and which end it is at. */
public final class LinearSavedState implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ParcelCreator(12);

    public int anchorPosition;
    public int anchorOffset;
    public boolean anchorLayoutFromEnd;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(anchorPosition);
        out.writeInt(anchorOffset);
        out.writeInt(anchorLayoutFromEnd ? 1 : 0);
    }
}
