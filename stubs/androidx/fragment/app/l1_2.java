// Stand-in: saved state of one fragment; hands the parceling on to androidx.fragment's FragmentState.
package androidx.fragment.app;

import android.os.Parcel;
import android.os.Parcelable;

import app.compat.ParcelCreator;

public final class l1_2 implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ParcelCreator(9);

    public final FragmentState state;

    public l1_2(Parcel in) {
        this.state = FragmentState.CREATOR.createFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        state.writeToParcel(out, flags);
    }
}
