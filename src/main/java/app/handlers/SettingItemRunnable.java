/*
 * Runs the action for one settings entry, selected by the index given at construction. Most
 * indexes open another activity. Some pass extras for a web page or a VPN profile screen, and two
 * open system settings screens inside try blocks. The others construct a SessionPrefs, start an
 * update request whose answer is routed back later, or build a feedback dialog. Any index not
 * listed falls through to the general settings screen.
 */
package app.handlers;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.EditText;
import android.widget.Toast;

import androidx.nemosofts.material.ProgressDialog;

import auth.ApiClient;
import app.callbacks.ActionClickListener;
import auth.UpdateCallback;
import app.callbacks.SessionController;
import app.compat.ClickTarget;
import app.settings.SessionPrefs;
import app.ui.AppUtils;

import com.beeplayer.pro.R;

import lantevik.streambox.activity.AboutUsActivity;
import lantevik.streambox.activity.NetworkSpeedActivity;
import lantevik.streambox.activity.NotificationsActivity;
import lantevik.streambox.activity.OpenVPNProfileActivity;
import lantevik.streambox.activity.ProfileActivity;
import lantevik.streambox.activity.SettingActivity;
import lantevik.streambox.activity.SettingAutomationActivity;
import lantevik.streambox.activity.SettingClearDataActivity;
import lantevik.streambox.activity.SettingDownloadActivity;
import lantevik.streambox.activity.SettingFormatActivity;
import lantevik.streambox.activity.SettingGeneralActivity;
import lantevik.streambox.activity.SettingMultiScreenActivity;
import lantevik.streambox.activity.SettingPlayerActivity;
import lantevik.streambox.activity.SettingTimeFormatActivity;
import lantevik.streambox.activity.SettingUIActivity;
import lantevik.streambox.activity.WebActivity;
import lantevik.streambox.utils.helper.MainHelper;

public final class SettingItemRunnable implements Runnable {

    public final int index;
    public final SettingActivity activity;

    public SettingItemRunnable(SettingActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (index) {
            case 0:
                activity.startActivity(new Intent(activity, SettingUIActivity.class));
                break;

            case 1: {
                Intent intent = new Intent(activity, WebActivity.class);
                // WebActivity reads the page address and its title from the extras named here.
                intent.putExtra("web_url", "https://app.example/privacy-policy");
                intent.putExtra("page_title", activity.getResources().getString(R.string.privacy_policy));
                activity.startActivity(intent);
                break;
            }

            case 2: {
                Intent intent = new Intent(activity, WebActivity.class);
                intent.putExtra("web_url", "https://app.example/terms");
                intent.putExtra("page_title", activity.getResources().getString(R.string.terms_and_conditions));
                activity.startActivity(intent);
                break;
            }

            case 3:
                activity.startActivity(new Intent(activity, AboutUsActivity.class));
                break;

            case 4:
                activity.startActivity(new Intent(activity, SettingFormatActivity.class));
                break;

            case 5: {
                Intent intent = new Intent(activity, OpenVPNProfileActivity.class);
                // The "from" extra tells the profile screen where it was opened from.
                intent.putExtra("from", "app");
                activity.startActivity(intent);
                break;
            }

            case 6:
                activity.startActivity(new Intent(activity, NotificationsActivity.class));
                break;

            case 7:
                try {
                    Intent intent = new Intent();
                    // From Android O there is a notification settings screen for each app, found
                    // by package name. Older versions open the app details screen through a
                    // package URI instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                        intent.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
                    } else {
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.addCategory("android.intent.category.DEFAULT");
                        intent.setData(Uri.parse("package:" + activity.getPackageName()));
                    }
                    // startActivity throws ActivityNotFoundException when no activity handles the
                    // intent, which the catch absorbs.
                    activity.startActivity(intent);
                } catch (Exception e) {
                    // No settings screen to open; nothing else to do.
                }
                break;

            case 8:
                activity.startActivity(new Intent(activity, SettingClearDataActivity.class));
                break;

            case 9:
                // The constructor call with mode 16 is the whole action. No reference to the
                // object is kept.
                new SessionPrefs(activity, 16);
                break;

            case 10: {
                // The toast shows before the request because the update answer arrives later
                // through ActionRouter mode 13.
                Toast.makeText(activity, R.string.update_checking, Toast.LENGTH_SHORT).show();
                UpdateCallback updateCallback = new SessionController(activity);
                // A GET of /app_info with null third and fourth arguments. SessionController
                // receives the outcome through the UpdateCallback interface.
                ApiClient.enqueueRequest("GET", "/app_info", null, null, new ActionRouter(updateCallback, 13));
                break;
            }

            case 11:
                activity.startActivity(new Intent(activity, ProfileActivity.class));
                break;

            case 12:
                activity.startActivity(new Intent(activity, NetworkSpeedActivity.class));
                break;

            case 13:
                activity.startActivity(new Intent(activity, SettingMultiScreenActivity.class));
                break;

            // Index 14 starts a system action; as with index 7, a device without a Wi-Fi
            // settings screen makes the tap do nothing.
            case 14:
                try {
                    activity.startActivity(new Intent("android.settings.WIFI_SETTINGS"));
                } catch (Exception e) {
                    // No settings screen to open; nothing else to do.
                }
                break;

            case 15:
                activity.startActivity(new Intent(activity, SettingAutomationActivity.class));
                break;

            case 16:
                activity.startActivity(new Intent(activity, SettingTimeFormatActivity.class));
                break;

            case 17:
                activity.startActivity(new Intent(activity, SettingPlayerActivity.class));
                break;

            case 18:
                activity.startActivity(new Intent(activity, SettingDownloadActivity.class));
                break;

            case 19: {
                // ClickTarget acts as a holder of shared state. The activity, helper, prefs and
                // progress dialog are set before any listener is created, because the listeners
                // are built from this same object.
                ClickTarget feedbackDialog = new ClickTarget();
                feedbackDialog.activity = activity;
                feedbackDialog.mainHelper = new MainHelper(activity);
                // This SessionPrefs uses mode 2, unlike the mode-16 instance at index 9.
                feedbackDialog.sessionPrefs = new SessionPrefs(activity, 2);
                feedbackDialog.progressDialog = new ProgressDialog(activity, Boolean.TRUE);
                String title = activity.getString(R.string.feedback);
                // The feedback dialog is only shown when the session check passes.
                if (((SessionPrefs) feedbackDialog.sessionPrefs).isLoggedIn()) {
                    Dialog dialog = new Dialog(activity);
                    feedbackDialog.dialog = dialog;
                    // 1 is Window.FEATURE_NO_TITLE. It must be requested before setContentView, or
                    // the call throws.
                    dialog.requestWindowFeature(1);
                    ((Dialog) feedbackDialog.dialog).setContentView(R.layout.dialog_feed_back);
                    // The message field and the title are handed to the submit listener, so the
                    // text is read when Submit is pressed.
                    EditText messageText = (EditText) ((Dialog) feedbackDialog.dialog).findViewById(R.id.et_messages);
                    ((Dialog) feedbackDialog.dialog).findViewById(R.id.tv_cancel).setOnClickListener(new ActionClickListener(feedbackDialog, 0));
                    ((Dialog) feedbackDialog.dialog).findViewById(R.id.iv_close).setOnClickListener(new ActionClickListener(feedbackDialog, 1));
                    ((Dialog) feedbackDialog.dialog).findViewById(R.id.tv_submit)
                            .setOnClickListener(new app.adapter.ActionClickListener(feedbackDialog, messageText, title, 1));
                    // Called on the dialog with a transparent color resource before the dialog is
                    // shown.
                    pe.l0_2.k((Dialog) feedbackDialog.dialog, android.R.color.transparent);
                    ((Dialog) feedbackDialog.dialog).getWindow().getAttributes().windowAnimations = R.style.dialogAnimation;
                    ((Dialog) feedbackDialog.dialog).show();
                    ((Dialog) feedbackDialog.dialog).getWindow().setLayout(-1, -2);
                }
                break;
            }

            default:
                // This default also catches 20 and any other unlisted or negative index.
                activity.startActivity(new Intent(activity, SettingGeneralActivity.class));
                break;
        }
    }
}
