package androidx.fragment.app;

import android.content.Context;
import android.widget.EditText;

import app.callbacks.DialogHelper;
import app.callbacks.PinCallback;
import app.callbacks.StringCallback;
import app.settings.SessionPrefs;

/**
 * Checks the six digits typed in the adult PIN dialog against the stored PIN. A match closes the
 * dialog and unlocks; a wrong PIN empties the field so it can be typed again.
 */
public final class f_2 implements StringCallback {

    public final SessionPrefs settings;
    public final PinCallback callback;
    /** The position of the item the PIN unlocks. */
    public final int position;
    public final SessionPrefs pinField;
    public final Context context;

    public f_2(SessionPrefs settings, PinCallback callback, int position, SessionPrefs pinField, Context context) {
        this.settings = settings;
        this.callback = callback;
        this.position = position;
        this.pinField = pinField;
        this.context = context;
    }

    @Override
    public void onValue(String pin) {
        // pin must not be null. A null stored PIN never matches, because equals(null) is false.
        if (pin.equals(settings.getAdultPin())) {
            DialogHelper.dismissDialog();
            // The dialog is dismissed before the unlocked action runs, so that action starts with
            // no PIN dialog on screen.
            callback.onUnlocked();
        } else {
            ((EditText) pinField.payload).setText("");
        }
    }
}
