/*
 * Handles the three buttons of the sign-in-code screen, chosen by the action code. Action 0 checks
 * that the activation code field is not empty and otherwise only shows an "unavailable" message.
 * Action 1 replaces the screen with the player selection screen, and any other value replaces it
 * with the VPN profile screen; both pass an empty "from" extra.
 */
package app.handlers;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.nemosofts.material.Toasty;

import app.ui.AppUtils;

import com.beeplayer.pro.R;

import lantevik.streambox.activity.OpenVPNProfileActivity;
import lantevik.streambox.activity.SelectPlayerActivity;
import lantevik.streambox.activity.SignInCodeActivity;

public final class SignInCodeClickListener implements View.OnClickListener {

    public final int action;
    public final SignInCodeActivity activity;

    public SignInCodeClickListener(SignInCodeActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                {
                    TextView codeView = activity.etActivationCode;
                    View focusView = null;
                    // Any earlier error is cleared first, so a corrected entry stops showing the
                    // old message.
                    codeView.setError(null);
                    boolean cancel;
                    // Only an empty field is rejected; a field holding only spaces passes this
                    // check.
                    if (TextUtils.isEmpty(activity.etActivationCode.getText().toString())) {
                        activity.etActivationCode.setError(AppUtils.colorizeText(activity.getString(R.string.err_cannot_empty)));
                        focusView = activity.etActivationCode;
                        cancel = true;
                    } else {
                        cancel = false;
                    }

                    // On rejection focus moves to the field with the error; a non-empty code is
                    // never submitted and only produces the activation-code-unavailable message.
                    if (cancel) {
                        if (focusView != null) {
                            focusView.requestFocus();
                        }
                    } else {
                        Toasty.makeText(activity, activity.getString(R.string.activation_code_unavailable), 3);
                    }
                    return;
                }
            case 1:
                {
                    Intent intent = new Intent(activity, SelectPlayerActivity.class);
                    // CLEAR_TOP plus finish() means the sign-in-code screen is not left behind the
                    // new screen; the VPN branch below does the same.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("from", "");
                    activity.startActivity(intent);
                    activity.finish();
                    return;
                }
            default:
                {
                    Intent intent = new Intent(activity, OpenVPNProfileActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("from", "");
                    activity.startActivity(intent);
                    activity.finish();
                    return;
                }
        }
    }
}
