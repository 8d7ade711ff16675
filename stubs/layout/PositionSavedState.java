// Stand-in: androidx core's NestedScrollView.SavedState (shrunk); only ParcelCreator's kinds above
// 26, which nothing in the app creates, build it.
package layout;

import android.os.Parcel;
import android.view.View;

public final class PositionSavedState extends View.BaseSavedState {
    public int position;

    public PositionSavedState(Parcel source) {
        // Unlike androidx, which reads the scroll position next, this leaves position at 0.
        super(source);
    }
}
