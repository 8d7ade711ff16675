package callbacks;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.TextView;

import com.beeplayer.pro.R;

import auth.AccountInfo;
import auth.UpdateResultListener;
import common.LoginResult;

/**
 * Answer to the MAC login that fetches a missing device key (kind 5). It arrives on the request
 * thread; a key found in the answer's account is shown in the key label on the main thread, any
 * other answer leaves the "--" placeholder.
 */
public final class ChannelClickListener implements UpdateResultListener {

    public final int kind;
    public final Activity activity;
    public final TextView keyView;

    public ChannelClickListener(int kind, Activity activity, TextView keyView) {
        this.kind = kind;
        this.activity = activity;
        this.keyView = keyView;
    }

    @Override
    public void onResult(LoginResult result) {
        // A failed request, or an answer without an AccountInfo account, leaves the "--"
        // placeholder as it is.
        if (result.isFailed() || !(result.account instanceof AccountInfo)) {
            return;
        }
        String key = ((AccountInfo) result.account).key;
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // onResult runs on the request thread, so the label is set on the main thread.
        activity.runOnUiThread(() -> {
            // The screen may have closed while the request ran; a finishing activity's label is
            // left alone.
            if (!activity.isFinishing()) {
                keyView.setText(activity.getString(R.string.gg_key_label, key));
            }
        });
    }
}
