/*
 * Downloads a VPN configuration over HTTP and then uses it on the UI thread, one class serving
 * both steps. Any action other than 0 performs the blocking GET, which Android forbids on the main
 * thread, stores the body in the activity's lastPath and posts a new instance with action 0
 * through runOnUiThread. Action 0 shows a ready toast, saves the profile and starts the
 * connection; HTTP errors and exceptions post error runnables instead.
 */
package app.handlers;

import androidx.nemosofts.material.Toasty;

import com.beeplayer.pro.R;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import lantevik.streambox.activity.OpenVPNActivity;
import network.HttpErrorRunnable;

public final class VpnConfigTask implements Runnable {
    public final OpenVPNActivity activity;
    public final int action;
    public final String url;
    public final String username;
    public final String password;

    public VpnConfigTask(OpenVPNActivity activity, String url, String username, String password, int action) {
        this.action = action;
        this.activity = activity;
        this.url = url;
        this.username = username;
        this.password = password;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0 -> {
                Toasty.makeText(activity, Boolean.TRUE, activity.getString(R.string.msg_vpn_config_ready), 1);
                final String cach = activity.lastPath;
                activity.saveProfile(url, username, cach, password);
                activity.connectVpn(activity.lastPath, url, username);
            }

            default -> {
                final OpenVPNActivity ctx = this.activity;
                final String lastUrl = this.url;
                final String lastUser = this.username;
                final String lastCount = this.password;

                HttpURLConnection conn = null;
                try {
                    final URL urlObj = new URL(lastUrl);
                    conn = (HttpURLConnection) urlObj.openConnection();
                    // Timeouts of 15 s to connect and 20 s to read keep a stalled server from
                    // blocking this thread indefinitely.
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(20000);
                    conn.setRequestMethod("GET");
                    conn.connect();

                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        // Only a 200 reply is read; the stream is closed by try-with-resources,
                        // and lastPath is written before the UI step is posted, so action 0 sees
                        // the downloaded text.
                        try (InputStream is = conn.getInputStream()) {
                            ctx.lastPath = OpenVPNActivity.readStream(is);
                        }
                        ctx.runOnUiThread(new VpnConfigTask(ctx, lastUser, lastCount, lastUrl, 0));
                    } else {
                        ctx.runOnUiThread(new HttpErrorRunnable(conn.getResponseCode(), 3, ctx));
                    }
                } catch (Exception e) {
                    // Any failure, including a malformed URL or an I/O error, becomes the generic
                    // fetch-error toast of VpnToastTask.
                    ctx.runOnUiThread(new VpnToastTask(ctx, 2));
                } finally {
                    // The connection is released on every path: success, HTTP error or exception.
                    if (conn != null) conn.disconnect();
                }
            }
        }
    }
}
