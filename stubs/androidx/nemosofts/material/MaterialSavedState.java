// Stand-in for the saved view state of the UI kit library, which is not served here.
package androidx.nemosofts.material;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * A view's saved state with one flag. Read back by the app's shared creator (kind 10), which reads
 * the flag byte after the superclass state.
 */
public class MaterialSavedState extends View.BaseSavedState {

    public static final Parcelable.Creator<MaterialSavedState> CREATOR = new app.compat.ParcelCreator(10);

    public boolean flag;

    public MaterialSavedState(Parcel source) {
        super(source);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeByte((byte) (flag ? 1 : 0));
    }
}
