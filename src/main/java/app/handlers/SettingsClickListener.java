/*
 * Handles two buttons whose kind is fixed by the constructor used. The general settings form
 * writes its fields to preferences and then shows a save animation. The voucher form sends a code
 * with the device MAC to the activation endpoint. Both constructors fill the same generic fields
 * with different widgets, so what input, label, button, view and data hold depends on kind.
 */
package app.handlers;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.beeplayer.pro.R;

import app.settings.SessionPrefs;
import auth.ApiClient;
import auth.SessionStore;
import auth.VoucherCallback;
import connection.ConnectionCheckCallback;
import lantevik.streambox.activity.SettingGeneralActivity;

import org.json.JSONException;
import org.json.JSONObject;

public final class SettingsClickListener implements View.OnClickListener {
    /**
     * Set only by the constructors: 1 for the voucher form, 0 for the general settings form.
     */
    public final int kind;
    public final Activity context;
    public final EditText input;
    /**
     * Holds the progress bar in kind 1 and the splash audio checkbox in kind 0. label and button
     * are the action button and error text in kind 1 but the EPG and category order checkboxes in
     * kind 0. data is the callback in kind 1 or the auto start checkbox in kind 0.
     */
    public final View view;
    public final Object data;
    public final TextView label;
    public final TextView button;

    public SettingsClickListener(Activity activity, EditText inputField, ProgressBar progressBar,
                                 TextView actionButton, TextView errorText,
                                 ConnectionCheckCallback callback) {
        this.kind = 1;
        this.context = activity;
        this.input = inputField;
        this.view = progressBar;
        this.data = callback;
        this.label = actionButton;
        this.button = errorText;
    }

    public SettingsClickListener(SettingGeneralActivity activity, EditText agentName, CheckBox isEpg,
                                 CheckBox isCategoryOrder, CheckBox isSplashAudio, CheckBox isAutoStart) {
        this.kind = 0;
        this.context = activity;
        this.input = agentName;
        this.label = isEpg;
        this.button = isCategoryOrder;
        this.view = isSplashAudio;
        this.data = isAutoStart;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0 -> {
                SettingGeneralActivity activity = (SettingGeneralActivity) context;
                SessionPrefs preferences = activity.prefs;
                String agent = input.getText().toString();
                SharedPreferences.Editor editor = (SharedPreferences.Editor) preferences.editor;
                editor.putString("agent_name", agent);
                editor.apply();
                // The EPG autoplay flag is written only when the login type is not "playlist"; for
                // playlist logins the stored value stays as it was.
                if (!activity.prefs.getLoginType().equals("playlist")) {
                    SessionPrefs epgPreferences = activity.prefs;
                    boolean autoplayEpg = ((CheckBox) label).isChecked();
                    SharedPreferences.Editor epgEditor = (SharedPreferences.Editor) epgPreferences.editor;
                    epgEditor.putBoolean("is_autoplay_epg", autoplayEpg);
                    epgEditor.apply();
                }
                // This key is written through the activity's helper instead of the prefs editor.
                activity.helper.setBoolean("is_categories_order", ((CheckBox) button).isChecked());
                SessionPrefs preferences2 = activity.prefs;
                boolean splashAudio = ((CheckBox) view).isChecked();
                SharedPreferences.Editor editor2 = (SharedPreferences.Editor) preferences2.editor;
                editor2.putBoolean("splash_audio", splashAudio);
                // Each group is applied on its own. apply() updates the in-memory preferences at
                // once, so the values are visible before the delayed task runs.
                editor2.apply();
                SessionPrefs preferences3 = activity.prefs;
                boolean autoStart = ((CheckBox) data).isChecked();
                SharedPreferences.Editor editor3 = (SharedPreferences.Editor) preferences3.editor;
                editor3.putBoolean("auto_start", autoStart);
                editor3.apply();
                SessionPrefs preferences4 = activity.prefs;
                int liveLimit = activity.live_limit;
                int movieLimit = activity.movie_limit;
                SharedPreferences.Editor editor4 = (SharedPreferences.Editor) preferences4.editor;
                editor4.putInt("live_limit", liveLimit);
                editor4.putInt("movie_limit", movieLimit);
                editor4.apply();
                // The save label is swapped for a progress bar here; ActivityTask2 kind 8 swaps
                // them back and shows a toast 500 ms later.
                activity.findViewById(R.id.tv_save).setVisibility(View.GONE);
                activity.findViewById(R.id.pb_save).setVisibility(View.VISIBLE);
                // new Handler() binds to the calling thread's Looper, which for a click is the
                // main thread.
                new Handler().postDelayed(new ActivityTask2(activity, 8), 500);
            }
            default -> {
                ProgressBar progress = (ProgressBar) view;
                ConnectionCheckCallback cb = (ConnectionCheckCallback) data;
                // The code is trimmed, so input made only of spaces counts as empty and is
                // rejected on the field itself.
                String code = input.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    input.setError(context.getString(R.string.err_cannot_empty));
                    input.requestFocus();
                } else {
                    SessionStore session = SessionStore.getInstance(context);
                    String mac = session.deviceMac;
                    // Without a stored device MAC no request is made, and a failure toast is shown
                    // instead.
                    if (TextUtils.isEmpty(mac)) {
                        Toast.makeText(context, R.string.gg_voucher_request_failed, Toast.LENGTH_LONG).show();
                    } else {
                        // The field and both text views are disabled and the progress bar is shown
                        // while the request runs. All of them and the callback go to
                        // VoucherCallback with the request.
                        input.setEnabled(false);
                        label.setEnabled(false);
                        button.setEnabled(false);
                        progress.setVisibility(View.VISIBLE);
                        VoucherCallback redeem = new VoucherCallback(
                                context, input, progress, label, button, cb);
                        JSONObject body = new JSONObject();
                        try {
                            body.put("mac", mac);
                            body.put("code", code);
                        } catch (JSONException ignored) {}
                        // Posts the body holding mac and code to /activate_coupons; redeem
                        // receives the outcome.
                        ApiClient.postRequest("/activate_coupons", body, null, redeem);
                    }
                }
            }
        }
    }
}
