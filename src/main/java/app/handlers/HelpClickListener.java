package app.handlers;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import lantevik.streambox.activity.OpenVPNActivity;
import lantevik.streambox.activity.OpenVPNHelpActivity;

/**
 * VPN help screen buttons by action: 0 opens the VPN setup screen, any other value opens the VPN
 * client's store page (the web page when no store app is installed).
 */
public final class HelpClickListener implements View.OnClickListener {

    /** Package of the OpenVPN client the setup screen hands profiles to. */
    public static final String VPN_CLIENT_PACKAGE = "de.blinkt.openvpn";

    public final OpenVPNHelpActivity activity;
    public final int action;

    public HelpClickListener(OpenVPNHelpActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        if (action == 0) {
            // Opened from inside the app, the setup screen is told so and help stays below it;
            // otherwise help closes behind it.
            Intent intent = new Intent(activity, OpenVPNActivity.class);
            // source must be set before any click; a null source would throw here.
            if (activity.source.equals("app")) {
                intent.putExtra("from", "app");
                activity.startActivity(intent);
            } else {
                // CLEAR_TOP reuses a setup screen already in the back stack and closes the screens
                // above it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                activity.finish();
            }
            return;
        }
        // The market: scheme needs a store app. Without one, the start throws
        // ActivityNotFoundException and the web page for the same package opens instead.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + VPN_CLIENT_PACKAGE)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + VPN_CLIENT_PACKAGE)));
        }
    }
}
