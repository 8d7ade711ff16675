/*
 * Shows one toast on the VPN screen, chosen by action: 0 reports a successful add, 1 an invalid
 * file, and any other value a failed configuration fetch, which is what VpnConfigTask posts on
 * exceptions. It is a Runnable so background code can post it through runOnUiThread.
 */
package app.handlers;

import androidx.nemosofts.material.Toasty;

import com.beeplayer.pro.R;

import lantevik.streambox.activity.OpenVPNActivity;

public final class VpnToastTask implements Runnable {
    public final OpenVPNActivity activity;
    public final int action;

    public VpnToastTask(OpenVPNActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0 -> {
                Toasty.makeText(activity, activity.getString(R.string.added_success), 1);
            }

            case 1 -> {
                Toasty.makeText(activity, activity.getString(R.string.err_file_invalid), 0);
            }

            default -> {
                Toasty.makeText(activity, true, activity.getString(R.string.err_fetching_vpn_file), 0);
            }
        }
    }
}
