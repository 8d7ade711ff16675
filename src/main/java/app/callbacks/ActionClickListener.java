/*
 * Click listener that forwards every click to its ClickTarget's handleClick. The position fixed at
 * construction picks a switch branch, but both branches make the same call.
 */
package app.callbacks;

import android.view.View;

import app.compat.ClickTarget;

public final class ActionClickListener implements View.OnClickListener {

    public final int position;
    public final ClickTarget target;

    public ActionClickListener(ClickTarget clickTarget,int requestPk) {
        this.position = requestPk;
        this.target = clickTarget;
    }

    @Override
    public final void onClick(View view) {
        switch (this.position) {
            case 0:
                this.target.handleClick();
                return;
            default:
                this.target.handleClick();
                return;
        }
    }
}
