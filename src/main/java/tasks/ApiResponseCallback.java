package tasks;

import app.callbacks.StringCallback;
import app.settings.SessionPrefs;

/**
 * New-PIN box of the parental control dialog: once six digits are typed, focus moves on to the
 * next PIN box.
 */
public final class ApiResponseCallback implements StringCallback {

    public final SessionPrefs next;
    public final int kind;

    public ApiResponseCallback(SessionPrefs next, int kind) {
        this.next = next;
        this.kind = kind;
    }

    @Override
    public void onValue(String pin) {
        // The typed PIN is neither checked nor kept here; only the focus moves.
        next.requestPinFocus();
    }
}
