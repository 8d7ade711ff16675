package view;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import app.compat.ParcelCreator;

/** Saved state of a view that remembers one optional number. */
public final class IntegerSavedState extends View.BaseSavedState {
    public static final Parcelable.Creator CREATOR = new ParcelCreator(26);

    public Integer value;

    public IntegerSavedState(Parcelable superState) {
        super(superState);
    }

    /** Reads the view's own saved state; the caller reads value after it. */
    public IntegerSavedState(Parcel source) {
        super(source);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeValue(value);
    }
}
