package actions;

import android.widget.EditText;

import app.callbacks.StringCallback;
import app.settings.SessionPrefs;

/**
 * Old-PIN box of the parental control dialog: six digits matching the stored PIN move on to the
 * new-PIN box; a wrong PIN empties the box so it can be typed again.
 */
public final class PinHandler implements StringCallback {

    /** The dialog's SessionPrefs (kind 16); its payload holds the stored settings. */
    public final SessionPrefs dialogOwner;
    /**
     * Its payload must be the EditText of the new-PIN box's owner; only focus is moved to it.
     */
    public final SessionPrefs pinNew;
    /**
     * Its payload must be the EditText of the old-PIN box; it is cleared on a mismatch.
     */
    public final SessionPrefs pinOld;
    public final int kind;

    public PinHandler(SessionPrefs dialogOwner, SessionPrefs pinNew, SessionPrefs pinOld, int kind) {
        this.dialogOwner = dialogOwner;
        this.pinNew = pinNew;
        this.pinOld = pinOld;
        this.kind = kind;
    }

    @Override
    public void onValue(String pin) {
        // The stored PIN comes from the dialog owner's payload, which must be a SessionPrefs. The
        // comparison is exact text, and a null pin throws.
        if (pin.equals(((SessionPrefs) dialogOwner.payload).getAdultPin())) {
            pinNew.requestPinFocus();
        } else {
            ((EditText) pinOld.payload).setText("");
        }
    }
}
