// Stand-in: appcompat's AppCompatSpinner.SavedState (shrunk); only ParcelCreator's kind 24, which
// nothing in the app creates, builds it.
package widget;

import android.os.Parcel;
import android.view.View;

public final class WidgetSavedState extends View.BaseSavedState {
    public boolean flag;

    /**
     * Leaves flag false, unlike appcompat, which reads it from the parcel.
     */
    public WidgetSavedState(Parcel source) {
        super(source);
    }
}
