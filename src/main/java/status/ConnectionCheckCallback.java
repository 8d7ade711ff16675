package status;

import androidx.annotation.NonNull;

import auth.AccountInfo;
import auth.ResultListener;
import lantevik.streambox.activity.SelectPlayerActivity;
import model.QueueNode;

/**
 * Account status check of the player selection screen: the account found by the check is shown
 * in the account panel, unless the screen is already closing.
 */
public final class ConnectionCheckCallback implements ResultListener {

    public final SelectPlayerActivity activity;
    public final int kind;

    public ConnectionCheckCallback(SelectPlayerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onResult(@NonNull QueueNode result) {
        // The check can finish after the screen has closed; its views are then left alone.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // The cast expects the node's value to be an AccountInfo; any other value throws
        // ClassCastException.
        activity.updateAccountInfo((AccountInfo) result.value);
    }
}
