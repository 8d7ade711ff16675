/*
 * Handles taps on the account status screen, with the action number fixed at construction choosing
 * what a tap does. Action 0 closes the screen, actions 1 to 4 each copy the text of one of four
 * key fields to the clipboard, 5 refreshes the status, and any other value opens the voucher
 * redeem dialog. The dialog path shares DialogHolder with other code: whatever dialog it holds is
 * dismissed before the new one is built, and the new one is stored there once shown.
 */
package app.handlers;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.beeplayer.pro.R;

import app.callbacks.ButtonClickListener;
import auth.DialogHolder;
import connection.ConnectionCheckCallback;
import lantevik.streambox.activity.AccountStatusActivity;

public final class AccountStatusClickListener implements View.OnClickListener  {
    public final AccountStatusActivity activity;
    public final int action;

    public AccountStatusClickListener(AccountStatusActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0 -> {
                activity.finish();
            }

            case 1 -> {
                activity.copyToClipboard(activity.macText.getText());
            }

            case 2 -> {
                activity.copyToClipboard(activity.otpText.getText());
            }

            case 3 -> {
                activity.copyToClipboard(activity.deviceKeyText.getText());
            }

            case 4 -> {
                activity.copyToClipboard(activity.restoreKeyText.getText());
            }

            case 5 -> {
                activity.refresh(true);
            }

            default -> {
                final Activity authActivity = this.activity;
                // The callback is built before the lifecycle check and goes only to the submit
                // listener, which also receives the code field, progress bar and both buttons.
                final ConnectionCheckCallback connectionCheckCallback = new ConnectionCheckCallback(authActivity, 14);
                // A finishing or destroyed activity can no longer attach a window, so no dialog is
                // built at all.
                if (authActivity.isFinishing() || authActivity.isDestroyed()) return;

                DialogHolder.dismiss();

                final Dialog dialog = new Dialog(authActivity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_redeem_voucher);
                dialog.setCancelable(true);

                final EditText etCode         = dialog.findViewById(R.id.et_redeem_code);
                final TextView tvSubmit       = dialog.findViewById(R.id.tv_redeem_submit);
                final TextView tvCancel       = dialog.findViewById(R.id.tv_redeem_cancel);
                final ImageView ivClose       = dialog.findViewById(R.id.iv_redeem_close);
                final ProgressBar pbRedeem    = dialog.findViewById(R.id.pb_redeem);

                ivClose.setOnClickListener(new ButtonClickListener(26));
                tvCancel.setOnClickListener(new ButtonClickListener(27));
                tvSubmit.setOnClickListener(new SettingsClickListener(authActivity, etCode, pbRedeem, tvSubmit, tvCancel, connectionCheckCallback));

                // Styling is applied only when the dialog has a window: full width, height
                // wrapping the content, and a transparent background in place of the default
                // dialog frame.
                final Window window = dialog.getWindow();
                if (window != null) {
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                    window.setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
                }

                dialog.show();
                // Focus is requested after show() so the code field is ready for input as soon as
                // the dialog appears.
                etCode.requestFocus();
                DialogHolder.current = dialog;
            }
        }
    }
}
