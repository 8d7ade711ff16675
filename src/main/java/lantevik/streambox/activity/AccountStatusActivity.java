/*
 * Displays the device's subscription status. On create it binds the account cached in SessionStore
 * at once, then asks AuthHelper.validateStatus for a fresh status, and the Refresh button repeats
 * that request on demand. bindAccount turns one AccountInfo, or null, into a status badge, a plan
 * label, an expiry date with a days-left phrase and four identifier rows, using one placeholder
 * string for anything unknown. Tapping an identifier row copies its text unless it still shows the
 * placeholder. The redeem button and the status result are handled by listener objects that are
 * handed this activity.
 */
package lantevik.streambox.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.theme.ThemeEngine;
import androidx.nemosofts.utils.DeviceUtils;

import app.compat.ListenerAdapter;
import app.handlers.AccountStatusClickListener;

import auth.AccountInfo;
import auth.AuthHelper;
import auth.SessionStore;

import com.beeplayer.pro.R;

import androidx.activity.EdgeToEdge;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.handlers.InsetPaddingListener;

import r5.LogoutHelper;

import androidx.core.view.ViewCompat;

import ui.ActivityInitializer;

/**
 * Shows the current account status.
 */
public class AccountStatusActivity extends BaseActivity {

    /**
     * Formats expiry timestamps, read as milliseconds since the epoch by new Date, as
     * year-month-day plus 24-hour time; Locale.US keeps the digits ASCII whatever the device
     * locale.
     */
    public static final SimpleDateFormat DATE_FORMAT =
            new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);

    public TextView statusBadge, planText, expiryText, daysLeftText;
    public TextView macText, otpText, deviceKeyText, restoreKeyText;
    public View btnRefresh, btnRedeem;

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_account_status;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);

        EdgeToEdge.enable(this);

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetPaddingListener(29));

        ActivityInitializer.setupWindow(this);
        ActivityInitializer.setupScreen(this);

        new LogoutHelper(this, 18);
        SharedPreferences prefs = getSharedPreferences("APPLICATION_ID_sp_lantevik", Context.MODE_PRIVATE);
        prefs.edit();
        View bgView = findViewById(R.id.theme_bg);
        // Theme values 2 and 3 pick their own backgrounds. Any other value, including the default
        // 0 when the key is absent, falls through to the ThemeEngine page, where 1 to 3 map to
        // classic, grey and blue and anything else to dark.
        switch (prefs.getInt("is_theme", 0)) {
            case 2:
                bgView.setBackgroundResource(R.drawable.bg_ui_glossy);
                break;
            case 3:
                bgView.setBackgroundResource(R.drawable.bg_dark_panther);
                break;
            default:
                switch (new ThemeEngine(this).getThemePage()) {
                    case 1:
                        bgView.setBackgroundResource(R.drawable.bg_classic);
                        break;
                    case 2:
                        bgView.setBackgroundResource(R.drawable.bg_grey);
                        break;
                    case 3:
                        bgView.setBackgroundResource(R.drawable.bg_blue);
                        break;
                    default:
                        bgView.setBackgroundResource(R.drawable.bg_dark);
                        break;
                }
                break;
        }

        // Runs after the theme switch, so this colour is the background the screen ends up with.
        findViewById(R.id.theme_bg).setBackgroundResource(R.color.login_bg);

        findViewById(R.id.iv_back_page).setOnClickListener(v -> finish());

        statusBadge = findViewById(R.id.tv_status_badge);
        planText = findViewById(R.id.tv_plan);
        expiryText = findViewById(R.id.tv_expiry);
        daysLeftText = findViewById(R.id.tv_days_left);
        macText = findViewById(R.id.tv_mac);
        otpText = findViewById(R.id.tv_otp);
        deviceKeyText = findViewById(R.id.tv_device_key);
        restoreKeyText = findViewById(R.id.tv_restore_key);
        btnRefresh = findViewById(R.id.btn_refresh);
        btnRedeem = findViewById(R.id.btn_redeem_code);

        // Each row copies whatever its text view shows at tap time, so the copied value follows
        // the most recent bindAccount call.
        findViewById(R.id.row_mac).setOnClickListener(v -> copyToClipboard(macText.getText()));
        findViewById(R.id.row_otp).setOnClickListener(v -> copyToClipboard(otpText.getText()));
        findViewById(R.id.row_key).setOnClickListener(v -> copyToClipboard(deviceKeyText.getText()));
        findViewById(R.id.row_restore).setOnClickListener(v -> copyToClipboard(restoreKeyText.getText()));
        btnRefresh.setOnClickListener(v -> refresh(true));
        btnRedeem.setOnClickListener(new AccountStatusClickListener(this, 6));

        // Posted so focus is requested after the layout pass, giving the remote a starting point
        // on the Refresh button.
        btnRefresh.post(btnRefresh::requestFocus);

        if (Boolean.TRUE.equals(DeviceUtils.isTvBox(this))) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        // Show the cached account first, then refresh it.
        bindAccount(SessionStore.getInstance(this).deviceInfo);
        // Passing false skips the "refreshing" toast, so the automatic check on opening is silent.
        refresh(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * userInitiated decides the toast here and is also handed to the listener adapter. The button
     * is disabled before the request starts so repeated presses do not start overlapping checks;
     * nothing in this method turns it back on.
     */
    public void refresh(boolean userInitiated) {
        if (userInitiated) {
            Toasty.makeText(this, getString(R.string.gg_account_refreshing), 3);
        }
        btnRefresh.setEnabled(false);
        AuthHelper.validateStatus(this, new ListenerAdapter(4, this, userInitiated));
    }

    /**
     * A null info means no account is known: the badge reads unknown, the plan reads none, and
     * every other field shows the placeholder, except the MAC, which still falls back to the one
     * held by SessionStore.
     */
    public void bindAccount(AccountInfo info) {
        final String placeholder = getString(R.string.gg_account_placeholder);

        int badgeTextRes;
        int badgeColorRes;
        if (info == null) {
            badgeTextRes = R.string.gg_account_status_unknown;
            badgeColorRes = R.color.login_border;
        } else if (info.payed || info.freeTrial == 1) {
            badgeTextRes = info.isFreeTrial()
                    ? R.string.gg_account_status_trial
                    : R.string.gg_account_status_active;
            badgeColorRes = info.isFreeTrial()
                    ? R.color.account_badge_trial
                    : R.color.account_badge_active;
        } else {
            badgeTextRes = info.isPremium()
                    ? R.string.gg_account_status_trial_expired
                    : R.string.gg_account_status_blocked;
            badgeColorRes = R.color.account_badge_danger;
        }
        statusBadge.setText(badgeTextRes);
        statusBadge.setBackgroundTintList(
                ColorStateList.valueOf(getColor(badgeColorRes)));

        if (info == null) {
            planText.setText(R.string.gg_account_plan_none);
        } else if (info.payed) {
            planText.setText(R.string.gg_account_plan_paid);
        } else if (info.isFreeTrial()) {
            planText.setText(R.string.gg_account_plan_trial);
        } else {
            planText.setText(R.string.gg_account_plan_none);
        }

        long activeUntil = 0;
        if (info != null) {
            // Paid accounts use the activation expiry and all others the trial expiry; a value of
            // 0 or less counts as no date, and both date fields then show the placeholder.
            activeUntil = info.payed ? info.activationExpired : info.freeTrialExpired;
        }

        if (activeUntil > 0) {
            expiryText.setText(DATE_FORMAT.format(new Date(activeUntil)));
            long diffMs = activeUntil - System.currentTimeMillis();
            String daysLeft;
            if (diffMs <= 0) {
                daysLeft = getString(R.string.gg_account_expired);
            } else {
                // Integer division rounds down to whole days. With 2.5 days left, 216,000,000 /
                // 86,400,000 gives 2 and the "days left" text. With 10 hours left it gives 0 and
                // "expires today". A time already in the past was caught above as expired.
                long diffDays = diffMs / (24 * 60 * 60 * 1000);
                if (diffDays <= 0) {
                    daysLeft = getString(R.string.gg_account_expires_today);
                } else if (diffDays == 1) {
                    daysLeft = getString(R.string.gg_account_one_day_left);
                } else {
                    daysLeft = getString(R.string.gg_account_days_left, (int) diffDays);
                }
            }
            daysLeftText.setText(daysLeft);
        } else {
            expiryText.setText(placeholder);
            daysLeftText.setText(placeholder);
        }

        // The account's own MAC is preferred, and an empty one falls back to the MAC stored in
        // SessionStore. The shown value is upper-cased with the root locale so its letters do not
        // change with the device language.
        String mac = info != null ? info.mac : null;
        if (TextUtils.isEmpty(mac)) {
            mac = SessionStore.getInstance(this).deviceMac;
        }
        macText.setText(TextUtils.isEmpty(mac) ? placeholder : mac.toUpperCase(Locale.ROOT));

        otpText.setText(info != null && !TextUtils.isEmpty(info.code) ? info.code : placeholder);
        deviceKeyText.setText(info != null && !TextUtils.isEmpty(info.key) ? info.key : placeholder);
        restoreKeyText.setText(info != null && !TextUtils.isEmpty(info.restoreKey) ? info.restoreKey : placeholder);
    }

    /**
     * Null, empty and placeholder text is never copied. The confirmation toast appears only when
     * the clipboard service could be obtained.
     */
    public void copyToClipboard(CharSequence value) {
        String placeholder = getString(R.string.gg_account_placeholder);
        String text = value == null ? "" : value.toString();
        if (TextUtils.isEmpty(text) || placeholder.contentEquals(text)) {
            return;
        }
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(ClipData.newPlainText("Bee Player Pro", text));
            Toasty.makeText(this, getString(R.string.gg_account_copied), 1);
        }
    }
}
