/*
 * Waits for the window holding an EditText to gain focus. It then posts an ActivityTask2 of kind
 * 25 for the SessionPrefs holder after 150 ms.
 */
package app.callbacks;

import android.view.ViewTreeObserver;
import android.widget.EditText;

import app.handlers.ActivityTask2;
import app.settings.SessionPrefs;

public final class EditFocusListener implements ViewTreeObserver.OnWindowFocusChangeListener {
    public final SessionPrefs editor;

    public EditFocusListener(SessionPrefs editor) {
        this.editor = editor;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        SessionPrefs holder = editor;
        // payload must hold an EditText, or the cast fails.
        EditText editText = (EditText) holder.payload;
        if (hasWindowFocus) {
            // Removing itself first means the task is posted only once per registration, even if
            // focus is lost and regained.
            editText.getViewTreeObserver().removeOnWindowFocusChangeListener(this);
            editText.postDelayed(new ActivityTask2(holder, 25), 150L);
        }
    }
}
