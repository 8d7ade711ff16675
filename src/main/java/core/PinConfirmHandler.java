package core;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.widget.EditText;

import app.callbacks.StringCallback;
import app.settings.SessionPrefs;
import r5.LogoutHelper;

/**
 * Confirm box of the parental control dialog. When a PIN is already set the old box must hold it;
 * the new PIN must be six digits and the confirmation must repeat it. Then the new PIN is stored
 * (encoded, under "adult_password") and the dialog closes. A failed check empties the box at fault
 * and moves focus to it.
 */
public final class PinConfirmHandler implements StringCallback {

    /** The dialog's SessionPrefs (kind 16): payload the settings, source the dialog. */
    public final SessionPrefs dialogOwner;
    public final SessionPrefs pinNew;
    public final SessionPrefs pinConfirm;
    public final boolean hasPin;
    public final SessionPrefs pinOld;

    public PinConfirmHandler(SessionPrefs dialogOwner, SessionPrefs pinNew, SessionPrefs pinConfirm,
                             boolean hasPin, SessionPrefs pinOld) {
        this.dialogOwner = dialogOwner;
        this.pinNew = pinNew;
        this.pinConfirm = pinConfirm;
        this.hasPin = hasPin;
        this.pinOld = pinOld;
    }

    @Override
    public void onValue(String confirm) {
        // The settings holder: its target is the prefs editor and its payload the encoder.
        SessionPrefs settings = (SessionPrefs) dialogOwner.payload;
        EditText oldBox = (EditText) pinOld.payload;
        EditText newBox = (EditText) pinNew.payload;
        EditText confirmBox = (EditText) pinConfirm.payload;
        // Skipped when no PIN is set yet, so the first PIN needs no old one.
        if (hasPin && !oldBox.getText().toString().equals(settings.getAdultPin())) {
            oldBox.setText("");
            pinOld.requestPinFocus();
            return;
        }
        String newPin = newBox.getText().toString();
        // Requires exactly six digits 0-9, so "12345" or "1234567" fail. This box keeps its text;
        // only focus moves.
        if (!newPin.matches("\\d{6}")) {
            pinNew.requestPinFocus();
            return;
        }
        // confirm is the text of the confirmation box; only that box is emptied, and focus stays
        // where it is.
        if (!confirm.equals(newPin)) {
            confirmBox.setText("");
            return;
        }
        SharedPreferences.Editor editor = (SharedPreferences.Editor) settings.target;
        // Stored encoded, never as typed; apply() writes to disk asynchronously.
        editor.putString("adult_password", ((LogoutHelper) settings.payload).encrypt(newPin));
        editor.apply();
        ((Dialog) dialogOwner.source).dismiss();
    }
}
