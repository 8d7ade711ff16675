// Stand-in: a fragment waiting for an activity result (androidx.fragment's LaunchedFragmentInfo): its id (s) and request code (t).
package androidx.fragment.app;

import android.os.Parcel;
import android.os.Parcelable;

import app.compat.ParcelCreator;

public final class c1_2 implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ParcelCreator(7);

    public String s;
    public int t;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(s);
        out.writeInt(t);
    }
}
