package androidx.nemosofts.material;

import android.app.Activity;
import android.view.View;

/**
 * Back button of a screen's header (kind 11: the categories screen): closes the screen, as the
 * back key does there.
 */
public final class BackClickListener implements View.OnClickListener {

    public final Activity activity;
    public final int kind;

    public BackClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // kind is not read, so every instance closes its screen alike.
        activity.finish();
    }
}
