package app.handlers;

import android.content.Intent;
import android.view.View;

import lantevik.streambox.activity.OpenVPNProfileActivity;
import lantevik.streambox.activity.SelectPlayerActivity;
import lantevik.streambox.activity.SignInDeviceActivity;

/**
 * Handles the device sign-in screen buttons by action: 0 confirms the pairing code, 1 returns to
 * player selection, and anything else opens VPN profiles. Both navigation branches finish this
 * screen, so back doesn't return to it.
 */
public final class SignInClickListener implements View.OnClickListener {

    public final SignInDeviceActivity activity;
    public final int action;

    public SignInClickListener(SignInDeviceActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                // Confirming stays on this screen; only the two navigation branches finish it.
                activity.confirmLogin();
                return;
            case 1: {
                Intent intent = new Intent(activity, SelectPlayerActivity.class);
                // With CLEAR_TOP, a player selection screen already in the back stack is brought
                // forward and everything above it is closed, so no second copy is stacked.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("from", "");
                activity.startActivity(intent);
                activity.finish();
                return;
            }
            default: {
                Intent intent = new Intent(activity, OpenVPNProfileActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("from", "");
                activity.startActivity(intent);
                activity.finish();
            }
        }
    }
}
