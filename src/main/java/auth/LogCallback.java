/*
 * An Action that does nothing for kinds 0 and 1. For any other kind it calls toString on a
 * non-null first argument and discards the result.
 */
package auth;

import app.ui.AppUtils;
import callback.Action;


public final class LogCallback implements Action {
    public final int kind;

    public LogCallback(int kind) { this.kind = kind; }

    @Override
    public void call(Object[] args) {
        switch (kind) {
            case 0: {
                break;
            }
            case 1: {
                break;
            }
            default: {
                if (args != null && args.length > 0 && args[0] != null) {
                    args[0].toString();
                }
                break;
            }
        }
    }
}
