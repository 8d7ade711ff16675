package widget;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import app.compat.ParcelCreator;

/** Saved state of a widget that remembers one on/off flag. */
public final class WidgetSavedState extends View.BaseSavedState {
    public static final Parcelable.Creator CREATOR = new ParcelCreator(24);

    public boolean flag;

    public WidgetSavedState(Parcelable superState) {
        super(superState);
    }

    /** Reads the view's own saved state; the caller reads flag after it. */
    public WidgetSavedState(Parcel source) {
        super(source);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeByte((byte) (flag ? 1 : 0));
    }
}
