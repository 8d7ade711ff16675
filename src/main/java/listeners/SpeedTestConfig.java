package listeners;

import androidx.nemosofts.material.Toasty;

import com.beeplayer.pro.R;

import items.ServerInfo;
import items.UserInfo;
import lantevik.streambox.activity.SignInActivity;
import models.Playlist;

/**
 * Login of the sign-in screen (kind 2). A server that accepts the account gets it added to the
 * users table, as "xui" or "stream" after the screen's mode, and the users list opens; any other
 * answer leaves the form as it is with an error toast.
 */
public final class SpeedTestConfig implements LoginListener {

    public final SignInActivity activity;
    public final int kind;

    public SpeedTestConfig(SignInActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onStart() {
        activity.setIdle(false);
        activity.progressDialog.show();
    }

    @Override
    public void onEnd(String success, UserInfo userInfo, ServerInfo serverInfo, String allowedFormat) {
        // A closing screen gets nothing further; the dialog and idle state are left as they are.
        if (activity.isFinishing()) {
            return;
        }
        activity.progressDialog.dismiss();
        activity.setIdle(true);
        // success must not be null; only exactly "1" counts as accepted.
        if (!success.equals("1")) {
            Toasty.makeText(activity, activity.getString(R.string.err_server_not_connected), 0);
            return;
        }
        // The form is read when the answer arrives, not when the request was sent. Spaces are
        // removed anywhere in the URL, so "my host.tv" is saved as "myhost.tv".
        String url = activity.etUrl.getText().toString().replace(" ", "");
        Playlist user = new Playlist("", activity.etAnyName.getText().toString(),
                activity.etUserName.getText().toString(), activity.etLoginPassword.getText().toString(),
                url, activity.fromXui ? "xui" : "stream", 0);
        activity.databaseHelper.addPlaylist(user);
        Toasty.makeText(activity, activity.getString(R.string.added_success), 1);
        activity.goToUsersList();
    }
}
