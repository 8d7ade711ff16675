/*
 * Routes ServerListener callbacks by an integer mode fixed at construction. In mode 0 the context
 * is cast to MyApplication. In that mode data goes to the blocked-status handler, a cancel calls
 * restartAfterExpiry, and an error string is shown in a code dialog over the foreground activity.
 * That dialog is kept in the shared DialogHolder.current slot, so each new one replaces the last.
 * In any other mode the context is cast to UsersListActivity, and only onSuccess acts, by
 * reloading the playlist.
 */
package app.handlers;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.beeplayer.pro.R;

import java.util.Random;

import app.adapter.ItemClickHandler;
import app.callbacks.ButtonClickListener;
import app.ui.AppUtils;
import auth.DialogHolder;
import auth.ServerListener;
import lantevik.streambox.activity.MyApplication;
import lantevik.streambox.activity.UsersListActivity;

import org.json.JSONObject;

public final class CallbackDispatcher implements ServerListener {

    /**
     * Picks the branch in every callback. 0 expects a MyApplication context and any other value a
     * UsersListActivity; a wrong pairing throws ClassCastException when the cast runs.
     */
    public final int mode;
    public final ContextWrapper context;

    public CallbackDispatcher(android.content.ContextWrapper context, int mode) {
        this.mode = mode;
        this.context = context;
    }

    private final void reset() {
    }

    private final void handleResponse(org.json.JSONObject data) {
    }

    private final void release() {
    }

    private final void handleError(String error) {
    }

    @Override
    public final void onData(JSONObject data) {
        switch (this.mode) {
            case 0: {
                // A null payload passes a null message. Otherwise the payload's "message" field
                // goes with the fixed "BLOCKED" status, or null when that field is absent.
                Random random = AppUtils.random;
                ((MyApplication) this.context).handleBlockedStatus("BLOCKED", data != null ? data.optString("message", null) : null);
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final void onError(final String code) {
        switch (this.mode) {
            case 0: {
                MyApplication app = (MyApplication) this.context;
                Activity activity = app.getForegroundActivity();
                // The dialog is built only when a foreground activity exists, is neither finishing
                // nor destroyed, and the code is non-empty; otherwise the call does nothing.
                if (activity != null && !activity.isFinishing() && !activity.isDestroyed() && !TextUtils.isEmpty(code)) {
                    // Any dialog left in the shared slot is dismissed first. A failing dismiss is
                    // ignored, so the slot is still cleared and the new dialog still shows.
                    Dialog previous = DialogHolder.current;
                    if (previous != null) {
                        try {
                            previous.dismiss();
                        } catch (Exception ignored) {
                        }
                        DialogHolder.current = null;
                    }
                    Dialog dialog = new Dialog(activity);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.dialog_show_code);
                    dialog.setCancelable(true);
                    ((TextView) dialog.findViewById(R.id.tv_show_code_value)).setText(code);
                    ((ImageView) dialog.findViewById(R.id.iv_show_code_close)).setOnClickListener(new ButtonClickListener(28));
                    ((TextView) dialog.findViewById(R.id.tv_show_code_close)).setOnClickListener(new ButtonClickListener(29));
                    // The copy handler receives the activity and this exact code string. The
                    // button is kept in a local so it can take focus once the dialog is shown.
                    TextView copyButton = (TextView) dialog.findViewById(R.id.tv_show_code_copy);
                    copyButton.setOnClickListener(new ItemClickHandler(6, activity, code));
                    Window window = dialog.getWindow();
                    if (window != null) {
                        // Clears the window's default background so only the layout draws; the
                        // width fills the parent and the height wraps the content.
                        window.setBackgroundDrawableResource(android.R.color.transparent);
                        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    }
                    dialog.show();
                    copyButton.requestFocus();
                    // Stored only after show, so the next onError call can dismiss it.
                    DialogHolder.current = dialog;
                }
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final void onSuccess() {
        switch (this.mode) {
            case 0: {
                return;
            }
            default: {
                UsersListActivity activity = (UsersListActivity) this.context;
                // The playlist is reloaded only while the activity is alive, so a success that
                // arrives after it closes does nothing.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    int i = UsersListActivity.defaultFlag;
                    activity.fetchPlaylist();
                }
                return;
            }
        }
    }

    @Override
    public final void onCancel() {
        switch (this.mode) {
            case 0: {
                // In mode 0 a cancel restarts through restartAfterExpiry; every other mode ignores
                // it.
                Random random = AppUtils.random;
                ((MyApplication) this.context).restartAfterExpiry();
                return;
            }
            default: {
                return;
            }
        }
    }
}
