// Stand-in: a library view's SavedState (shrunk) that keeps one optional number; only
// ParcelCreator's kind 26, which nothing in the app creates, builds it.
package view;

import android.os.Parcel;
import android.view.View;

public final class IntegerSavedState extends View.BaseSavedState {
    public Integer value;

    public IntegerSavedState(Parcel source) {
        super(source);
    }
}
