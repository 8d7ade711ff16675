package app.actions;

import android.content.Context;
import android.content.Intent;

import app.callbacks.PinCallback;

/**
 * A screen start held back by the adult PIN: once the PIN is accepted (or when none is set), the
 * context starts the intent. Kind 8 is the live player opened from search.
 */
public final class ContextIntentAction implements PinCallback {

    public final int kind;
    public final Context context;
    public final Intent intent;

    public ContextIntentAction(int kind, Context context, Intent intent) {
        this.kind = kind;
        this.context = context;
        this.intent = intent;
    }

    @Override
    public void onUnlocked() {
        context.startActivity(intent);
    }
}
