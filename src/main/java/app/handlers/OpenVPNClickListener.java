/*
 * Handles clicks on the VPN setup screen, with each instance bound to one action code. Actions 0
 * and 1 swap the browse and URL layouts. Action 2 validates the credentials, then branches on
 * whether urlInput is shown: it either starts a background VpnConfigTask for the URL, or saves a
 * profile and connects using the file path in lastPath. Action 3 opens a file chooser, and actions
 * 4 and 5 navigate according to source. Any other code returns to the users list.
 */
package app.handlers;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.nemosofts.material.Toasty;

import com.beeplayer.pro.R;

import lantevik.streambox.activity.OpenVPNActivity;
import lantevik.streambox.activity.OpenVPNHelpActivity;
import lantevik.streambox.activity.OpenVPNProfileActivity;
import lantevik.streambox.activity.UsersListActivity;
import app.ui.AppUtils;

public final class OpenVPNClickListener implements View.OnClickListener {

    public final int action;
    public final OpenVPNActivity activity;

    public OpenVPNClickListener(OpenVPNActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                activity.findViewById(R.id.ll_browse).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.ll_url).setVisibility(View.GONE);
                break;
            }
            case 1: {
                activity.findViewById(R.id.ll_browse).setVisibility(View.GONE);
                activity.findViewById(R.id.ll_url).setVisibility(View.VISIBLE);
                break;
            }
            case 2: {
                TextView userNameInput = activity.userNameInput;
                // Failures accumulate in cancel, so every invalid field gets its error in a single
                // pass instead of only the first.
                boolean cancel = false;
                View focusView = null;
                // Clearing first means a field corrected since the last attempt stops showing its
                // old message.
                userNameInput.setError(null);
                activity.passwordInput.setError(null);
                String userName = userNameInput.getText().toString();
                String password = activity.passwordInput.getText().toString();
                String url = activity.urlInput.getText().toString();
                if (TextUtils.isEmpty(password)) {
                    activity.passwordInput.setError(AppUtils.colorizeText(activity.getString(R.string.err_cannot_empty)));
                    cancel = true;
                } else if (password.endsWith(" ")) {
                    activity.passwordInput.setError(AppUtils.colorizeText(activity.getString(R.string.err_pass_end_space)));
                    cancel = true;
                }
                if (TextUtils.isEmpty(userName)) {
                    userNameInput.setError(AppUtils.colorizeText(activity.getString(R.string.err_cannot_empty)));
                    cancel = true;
                }
                // When both fields fail, focus goes to the password field before the user name.
                if (cancel) {
                    if (activity.passwordInput.getError() != null) focusView = activity.passwordInput;
                    else if (userNameInput.getError() != null) focusView = userNameInput;
                }
                if (activity.urlInput.isShown() && TextUtils.isEmpty(url)) {
                    activity.urlInput.setError(AppUtils.colorizeText(activity.getString(R.string.err_cannot_empty)));
                    // Focus still prefers the password field and otherwise keeps the earlier
                    // choice; the URL field itself is never chosen as the focus target.
                    focusView = activity.passwordInput.getError() != null ? activity.passwordInput : focusView;
                    cancel = true;
                }
                if (cancel) {
                    if (focusView != null) {
                        focusView.requestFocus();
                    }
                } else {
                    if (activity.urlInput.isShown()) {
                        // The URL case runs off the main thread, with mode 1 passed to
                        // VpnConfigTask.
                        Thread thread = new Thread(new VpnConfigTask(activity, url, userName, password, 1));
                        thread.start();
                    } else if (!activity.lastPath.isEmpty()) {
                        // The profile is saved first, then the connection starts with the same
                        // user name, password and path.
                        activity.saveProfile(userName, password, activity.lastPath, activity.getString(R.string.ovpn_file));
                        activity.connectVpn(activity.lastPath, userName, password);
                    } else {
                        Toasty.makeText(activity, true, activity.getString(R.string.err_vpn_config_missing), 0);
                    }
                }
                break;
            }
            case 3: {
                activity.browseButton.setBackgroundResource(R.drawable.focused_btn_primary);
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"application/x-openvpn-profile", "text/plain"});
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                activity.fileChooserLauncher.launch(Intent.createChooser(intent, "Select VPN Configuration File"));
                break;
            }
            case 4: {
                // source must be non-null, since equals is called on it. For "app" the screen just
                // finishes; for any other source it opens the profile screen with CLEAR_TOP before
                // finishing.
                if (activity.source.equals("app")) {
                    activity.finish();
                } else {
                    Intent intent = new Intent(activity, OpenVPNProfileActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                    activity.finish();
                }
                break;
            }
            case 5: {
                Intent intent = new Intent(activity, OpenVPNHelpActivity.class);
                // With source "app", the help screen gets the "from" extra and this activity stays
                // beneath it; otherwise CLEAR_TOP is set and this activity finishes after
                // launching.
                if (activity.source.equals("app")) {
                    intent.putExtra("from", "app");
                } else {
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                activity.startActivity(intent);
                if (!activity.source.equals("app")) {
                    activity.finish();
                }
                break;
            }
            default: {
                Intent intent = new Intent(activity, UsersListActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                activity.finish();
            }
        }
    }
}
