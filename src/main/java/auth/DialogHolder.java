package auth;

import android.app.Dialog;

/**
 * Static holders of the account screens: the one account dialog shown at a time, and the device's
 * MAC address with the network interfaces it is read from.
 */
public final class DialogHolder {

    /** The account dialog on screen (code, voucher); at most one is kept. */
    public static Dialog current;

    /** The device MAC, once SessionStore has read or derived it. */
    public static String deviceMac;

    /** Network interfaces whose hardware address is tried for the MAC, in this order. */
    public static final String[] interfaceNames = {"wlan0", "eth0"};

    private DialogHolder() {
    }

    /** Closes the held dialog, if any; a failing dismiss still clears the reference. */
    public static void dismiss() {
        Dialog dialog = current;
        current = null;
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Exception ignored) {
                // The window may already be gone with its activity.
            }
        }
    }

    /** The close and cancel buttons of the held dialog. */
    public static void close() {
        dismiss();
    }
}
