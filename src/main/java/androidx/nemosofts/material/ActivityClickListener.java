package androidx.nemosofts.material;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import lantevik.streambox.activity.OpenVPNActivity;
import lantevik.streambox.activity.OpenVPNProfileActivity;

/**
 * Click on a screen's own button, chosen by kind: 18 adds a VPN profile (opens the OpenVPN screen,
 * passing on where the profile list was opened from), 19 closes the screen (profile back button).
 */
public final class ActivityClickListener implements View.OnClickListener {

    public final Activity activity;
    public final int kind;

    public ActivityClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 18: {
                // The cast holds only when kind 18 is paired with the profile list screen.
                OpenVPNProfileActivity profileActivity = (OpenVPNProfileActivity) activity;
                Intent intent = new Intent(profileActivity, OpenVPNActivity.class);
                // The profile list's source is passed on under "from".
                intent.putExtra("from", profileActivity.source);
                profileActivity.startActivity(intent);
                break;
            }
            // Kind 19 and any other kind close the screen.
            default:
                activity.finish();
                break;
        }
    }
}
