// Stand-in: saved state of one back stack entry; hands the parceling on to androidx.fragment's BackStackRecordState.
package androidx.fragment.app;

import android.os.Parcel;
import android.os.Parcelable;

import app.compat.ParcelCreator;

public final class b_2 implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ParcelCreator(5);

    public final BackStackRecordState state;

    public b_2(Parcel in) {
        this.state = BackStackRecordState.CREATOR.createFromParcel(in);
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
