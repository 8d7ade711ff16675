package network;

import android.app.Activity;

import androidx.nemosofts.material.Toasty;

import com.beeplayer.pro.R;

/**
 * Posted to the UI thread when a download answers with a status other than 200. It shows the
 * fetch error toast followed by the status code, e.g. "... (HTTP 404)". Kind 3 is the VPN config
 * download; it is the only kind posted.
 */
public final class HttpErrorRunnable implements Runnable {
    public final int statusCode;
    public final int kind;
    public final Activity activity;

    public HttpErrorRunnable(int statusCode, int kind, Activity activity) {
        this.statusCode = statusCode;
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // kind is not read, so every instance shows the VPN file error with the status appended.
        String message = activity.getString(R.string.err_fetching_vpn_file) + " (HTTP " + statusCode + ")";
        // Shows a toast, so this has to run on the UI thread.
        Toasty.makeText(activity, true, message, 0);
    }
}
