/*
 * Click listener that dismisses the current dialog through DialogHelper, then calls logout on the
 * stored Logoutable, such as SessionController.
 */
package app.callbacks;

import android.view.View;

public final class LogoutClickListener implements View.OnClickListener {

    public final int type;
    public final Logoutable action;

    public LogoutClickListener(Logoutable action, int type) {
        this.type = type;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // All type values run the same two steps in this order.
        switch (type) {
            case 0:
                DialogHelper.dismissDialog();
                this.action.logout();
                return;
            default:
                DialogHelper.dismissDialog();
                this.action.logout();
                return;
        }
    }
}
