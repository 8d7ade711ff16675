// Stand-in: saved state of a named back stack; hands the parceling on to androidx.fragment's BackStackState.
package androidx.fragment.app;

import android.os.Parcel;
import android.os.Parcelable;

import app.compat.ParcelCreator;

public final class c_2 implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ParcelCreator(6);

    public final BackStackState state;

    public c_2(Parcel in) {
        this.state = BackStackState.CREATOR.createFromParcel(in);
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
