// Stand-in: saved state of a fragment manager (androidx.fragment's FragmentManagerState): active and added fragments, back stack, primary navigation fragment, back stack names and states, launched fragments.
package androidx.fragment.app;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import app.compat.ParcelCreator;

public final class h1_2 implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ParcelCreator(8);

    public ArrayList<String> s;
    public ArrayList<String> t;
    public Object[] u;
    public int v;
    public String w;
    public ArrayList x;
    public ArrayList y;
    public ArrayList z;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeStringList(s);
        out.writeStringList(t);
        out.writeTypedArray((Parcelable[]) (u == null ? null : java.util.Arrays.copyOf(u, u.length, Parcelable[].class)), flags);
        out.writeInt(v);
        out.writeString(w);
        out.writeStringList(x);
        out.writeTypedList(y);
        out.writeTypedList(z);
    }
}
