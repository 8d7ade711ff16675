package layout;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import app.compat.ParcelCreator;

/** Saved state of a view that remembers a selected position. */
public final class PositionSavedState extends View.BaseSavedState {
    public static final Parcelable.Creator CREATOR = new ParcelCreator(27);

    public int position;

    public PositionSavedState(Parcelable superState) {
        super(superState);
    }

    /** Reads the view's own saved state; the caller reads position after it. */
    public PositionSavedState(Parcel source) {
        super(source);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(position);
    }
}
