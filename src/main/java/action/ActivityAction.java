package action;

import android.app.Activity;
import android.content.Intent;

import app.callbacks.PinCallback;

/**
 * A screen (target) with one extra object it acts on; kind tells what the pair is for.
 * Kind 6: extra is the Intent of a player start held back by the adult PIN; once the PIN is
 * accepted the screen starts it. Lists that only need the pair back (the cast list of the movie
 * details, kind 4) read target and extra.
 */
public final class ActivityAction implements PinCallback {

    public final int kind;
    public final Object target;
    public final Object extra;

    public ActivityAction(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public void onUnlocked() {
        // Other kinds do nothing on unlock. For kind 6, target must be an Activity and extra an
        // Intent, or the casts throw.
        if (kind == 6) {
            ((Activity) target).startActivity((Intent) extra);
        }
    }
}
