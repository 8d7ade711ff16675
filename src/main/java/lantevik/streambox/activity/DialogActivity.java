/*
 * Serves as a landscape start screen that either shows a blocking notice dialog or forwards to the
 * next screen. onCreate applies the theme, insets and a version label, then switches on the "from"
 * intent extra. The "maintenance", "upgrade", "vpn" and "developer" cases each build a fresh
 * dialog_app dialog held in the shared static DialogHelper.dialog, and any other value runs
 * checkLoginAndNavigate. That method reads the login_type, first_open and autologin preferences
 * and either posts a 2-second delayed action on the main looper or calls d_2.x at once.
 * openSelectPlayer starts SelectPlayerActivity and finishes this activity, and Back also finishes
 * it.
 */
package lantevik.streambox.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.theme.ColorUtils;

import com.beeplayer.pro.R;
import com.bumptech.glide.d_2;

import theme.ThemeHelper;

import connection.ConnectionCheckCallback;

import dialogs.DialogStyler;

import r5.LogoutHelper;

import ui.ActivityInitializer;

import app.handlers.DialogActionRunnable;
import app.handlers.InsetPaddingListener;

import app.callbacks.ButtonClickListener;
import app.callbacks.DialogClickListener;
import app.callbacks.DialogHelper;
import app.callbacks.FinishOnClickListener;
import app.callbacks.ViewAnimRunnable;

/**
 * Declares no fields of its own; the only dialog state is the static DialogHelper.dialog, so one
 * reference is tracked at a time wherever it was created.
 */
public class DialogActivity extends BaseActivity {

    /**
     * Returns the layout id; that layout must contain theme_bg and tv_version, since onCreate
     * looks both up right after super.onCreate.
     */
    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_launcher;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Landscape is requested before super.onCreate, so the orientation lock is in place before
        // the base class does its setup.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);

        // Runs after super.onCreate, because the views used from here on are looked up through
        // findViewById and need the content view to exist.
        ThemeHelper.applyTheme(this);

        View container = findViewById(R.id.theme_bg);
        ViewCompat.setOnApplyWindowInsetsListener(container, new InsetPaddingListener(9));

        ActivityInitializer.setupStatusBar(this);
        ActivityInitializer.setupNavigationBar(this);

        // The same theme_bg view is looked up a second time, and its background is set to the
        // drawable resource id returned by d_2.o.
        findViewById(R.id.theme_bg).setBackgroundResource(d_2.o(this));

        TextView tv_version = findViewById(R.id.tv_version);
        tv_version.setTextColor(ColorUtils.colorTitleSub(this));
        // The label is built as the localized version string, one space, then the fixed version
        // text.
        tv_version.setText(getString(R.string.version) .concat(" ") .concat("13.0.0"));

        // Arrow-form cases don't fall through, so each named case shows only its own dialog and
        // never reaches checkLoginAndNavigate. The screen then stays until the user presses Back
        // or one of the dialog's listeners acts.
        switch (getIntent().getStringExtra("from")) {
            case "maintenance" -> {
                // Returns early if the activity is already finishing, so no dialog is attached to
                // a window that is going away.
                if (isFinishing()) return;
                // Any dialog still held in the shared static field is dismissed and cleared first,
                // so only the new one stays referenced.
                if (DialogHelper.dialog != null) {
                    DialogHelper.dismissDialog();
                    DialogHelper.dialog = null;
                }
                DialogHelper.dialog = new Dialog(this);
                // requestWindowFeature must be called before setContentView. The no-title window
                // leaves the layout's own title views as the only header.
                DialogHelper.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                DialogHelper.dialog.setContentView(R.layout.dialog_app);
                ImageView ivIcon = DialogHelper.dialog.findViewById(R.id.iv_dialog_icon);
                ivIcon.setImageResource(R.drawable.ic_error);
                // Starts a 300 ms rotation to 10 degrees; when it ends, ViewAnimRunnable runs with
                // this case's own number, here 3.
                ivIcon.animate().rotation(10.0f).setDuration(300L).withEndAction(new ViewAnimRunnable(ivIcon, 3));
                ((TextView) DialogHelper.dialog.findViewById(R.id.tv_dialog_title)).setText(R.string.maintenance);
                ((TextView) DialogHelper.dialog.findViewById(R.id.tv_dialog_msg)).setText(R.string.we_are_performing_scheduled);
                TextView tvTitleSub = DialogHelper.dialog.findViewById(R.id.tv_dialog_title_sub);
                tvTitleSub.setVisibility(View.VISIBLE);
                tvTitleSub.setText(R.string.temporarily_down_for_maintenance);
                // The close icon and Cancel both get a FinishOnClickListener bound to this
                // activity, each with a different number (4 and 5).
                DialogHelper.dialog.findViewById(R.id.iv_dialog_close).setOnClickListener(new FinishOnClickListener(this, 4));
                TextView tvNo = DialogHelper.dialog.findViewById(R.id.tv_dialog_no);
                tvNo.setText(R.string.cancel);
                tvNo.setOnClickListener(new FinishOnClickListener(this, 5));
                ((TextView) DialogHelper.dialog.findViewById(R.id.tv_dialog_yes)).setVisibility(View.GONE);
                DialogHelper.dialog.findViewById(R.id.vw_dialog_bar).setVisibility(View.GONE);
                DialogStyler.setWindowBackground(DialogHelper.dialog, android.R.color.transparent);
                // The window animation style is set before show(), so it is already in place when
                // the dialog appears.
                DialogHelper.dialog.getWindow().getAttributes().windowAnimations = R.style.dialogAnimation;
                DialogHelper.dialog.show();
                // The layout is applied after show(). The window becomes full width with a height
                // that wraps its content.
                Window window = DialogHelper.dialog.getWindow();
                if (window != null) {
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            }
            case "upgrade" -> {
                // The callback is created before the finishing check and is shared by the close
                // icon and the Cancel button below.
                ConnectionCheckCallback callback = new ConnectionCheckCallback(this, 16);
                if (isFinishing()) return;
                if (DialogHelper.dialog != null) {
                    DialogHelper.dismissDialog();
                    DialogHelper.dialog = null;
                }
                DialogHelper.dialog = new Dialog(this);
                DialogHelper.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                DialogHelper.dialog.setContentView(R.layout.dialog_app);
                ImageView ivIcon = DialogHelper.dialog.findViewById(R.id.iv_dialog_icon);
                ivIcon.setImageResource(R.drawable.ic_error);
                ivIcon.animate().rotation(10.0f).setDuration(300L).withEndAction(new ViewAnimRunnable(ivIcon, 13));
                ((TextView) DialogHelper.dialog.findViewById(R.id.tv_dialog_title)).setText(R.string.upgrade);
                ((TextView) DialogHelper.dialog.findViewById(R.id.tv_dialog_msg)).setText(R.string.its_time_to_upgrade);
                TextView tvTitleSub = DialogHelper.dialog.findViewById(R.id.tv_dialog_title_sub);
                tvTitleSub.setVisibility(View.VISIBLE);
                tvTitleSub.setText(R.string.upgrade);
                // Close and Cancel reach the same callback, told apart by the 0 and 1 passed to
                // DialogClickListener.
                DialogHelper.dialog.findViewById(R.id.iv_dialog_close).setOnClickListener(new DialogClickListener(callback, 0));
                TextView tvNo = DialogHelper.dialog.findViewById(R.id.tv_dialog_no);
                tvNo.setText(R.string.cancel);
                tvNo.setOnClickListener(new DialogClickListener(callback, 1));
                // Unlike the other cases, upgrade keeps the yes button, labelled do_it_now and
                // handled by ButtonClickListener, and leaves the bar view visible.
                TextView tvYes = DialogHelper.dialog.findViewById(R.id.tv_dialog_yes);
                tvYes.setText(R.string.do_it_now);
                tvYes.setOnClickListener(new ButtonClickListener(this));
                DialogStyler.setWindowBackground(DialogHelper.dialog, android.R.color.transparent);
                DialogHelper.dialog.getWindow().getAttributes().windowAnimations = R.style.dialogAnimation;
                DialogHelper.dialog.show();
                Window window = DialogHelper.dialog.getWindow();
                if (window != null) {
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            }
            // Built like the maintenance dialog, but with the sniffing texts and listener numbers
            // 2 and 3.
            case "vpn" -> {
                if (isFinishing()) return;
                if (DialogHelper.dialog != null) {
                    DialogHelper.dismissDialog();
                    DialogHelper.dialog = null;
                }
                DialogHelper.dialog = new Dialog(this);
                DialogHelper.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                DialogHelper.dialog.setContentView(R.layout.dialog_app);
                ImageView ivIcon = DialogHelper.dialog.findViewById(R.id.iv_dialog_icon);
                ivIcon.setImageResource(R.drawable.ic_error);
                ivIcon.animate().rotation(10.0f).setDuration(300L).withEndAction(new ViewAnimRunnable(ivIcon, 2));
                ((TextView) DialogHelper.dialog.findViewById(R.id.tv_dialog_title)).setText(R.string.sniffing_detected);
                ((TextView) DialogHelper.dialog.findViewById(R.id.tv_dialog_msg)).setText(R.string.turn_off_all_sniffers_tools);
                TextView tvTitleSub = DialogHelper.dialog.findViewById(R.id.tv_dialog_title_sub);
                tvTitleSub.setVisibility(View.VISIBLE);
                tvTitleSub.setText(R.string.sniffing_detected);
                DialogHelper.dialog.findViewById(R.id.iv_dialog_close).setOnClickListener(new FinishOnClickListener(this, 2));
                TextView tvNo = DialogHelper.dialog.findViewById(R.id.tv_dialog_no);
                tvNo.setText(R.string.cancel);
                tvNo.setOnClickListener(new FinishOnClickListener(this, 3));
                ((TextView) DialogHelper.dialog.findViewById(R.id.tv_dialog_yes)).setVisibility(View.GONE);
                DialogHelper.dialog.findViewById(R.id.vw_dialog_bar).setVisibility(View.GONE);
                DialogStyler.setWindowBackground(DialogHelper.dialog, android.R.color.transparent);
                DialogHelper.dialog.getWindow().getAttributes().windowAnimations = R.style.dialogAnimation;
                DialogHelper.dialog.show();
                Window window = DialogHelper.dialog.getWindow();
                if (window != null) {
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            }
            // Built like the maintenance dialog, but the cancel button reads try_again_later and
            // the listener numbers are 0 and 1.
            case "developer" -> {
                if (isFinishing()) return;
                if (DialogHelper.dialog != null) {
                    DialogHelper.dismissDialog();
                    DialogHelper.dialog = null;
                }
                DialogHelper.dialog = new Dialog(this);
                DialogHelper.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                DialogHelper.dialog.setContentView(R.layout.dialog_app);
                ImageView ivIcon = DialogHelper.dialog.findViewById(R.id.iv_dialog_icon);
                ivIcon.setImageResource(R.drawable.ic_error);
                ivIcon.animate().rotation(10.0f).setDuration(300L).withEndAction(new ViewAnimRunnable(ivIcon, 1));
                ((TextView) DialogHelper.dialog.findViewById(R.id.tv_dialog_title)).setText(R.string.developer_mode);
                ((TextView) DialogHelper.dialog.findViewById(R.id.tv_dialog_msg)).setText(R.string.turn_off_developer_mode);
                TextView tvTitleSub = DialogHelper.dialog.findViewById(R.id.tv_dialog_title_sub);
                tvTitleSub.setVisibility(View.VISIBLE);
                tvTitleSub.setText(R.string.developer_mode);
                DialogHelper.dialog.findViewById(R.id.iv_dialog_close).setOnClickListener(new FinishOnClickListener(this, 0));
                TextView tvNo = DialogHelper.dialog.findViewById(R.id.tv_dialog_no);
                tvNo.setText(R.string.try_again_later);
                tvNo.setOnClickListener(new FinishOnClickListener(this, 1));
                ((TextView) DialogHelper.dialog.findViewById(R.id.tv_dialog_yes)).setVisibility(View.GONE);
                DialogHelper.dialog.findViewById(R.id.vw_dialog_bar).setVisibility(View.GONE);
                DialogStyler.setWindowBackground(DialogHelper.dialog, android.R.color.transparent);
                DialogHelper.dialog.getWindow().getAttributes().windowAnimations = R.style.dialogAnimation;
                DialogHelper.dialog.show();
                Window window = DialogHelper.dialog.getWindow();
                if (window != null) {
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            }
            // Any "from" value other than the four above, such as the empty string that
            // openSelectPlayer sends, goes straight to preference-based navigation.
            default -> checkLoginAndNavigate();
        }
    }

    // Picks the next screen from the saved login type and auto-login setting.
    public void checkLoginAndNavigate() {
        LogoutHelper logoutHelper = new LogoutHelper(this, 18);
        // Every branch below is chosen from these private preferences. When login_type is absent
        // it reads as "none", which falls through to the last branch.
        SharedPreferences sp = getSharedPreferences("APPLICATION_ID_sp_lantevik", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        // For single_stream, the main looper waits 2000 ms and then runs DialogActionRunnable with
        // this activity and 0.
        if (sp.getString("login_type", "none") .equals("single_stream")) {
            new Handler(Looper.getMainLooper()).postDelayed(
                    new DialogActionRunnable(this, 0),
                    2000L);
        } else if ((sp.getString("login_type", "none") .equals("one_ui")
                || sp.getString("login_type", "none") .equals("stream"))) {

            // first_open defaults to true. So with login_type one_ui or stream and no first_open
            // key, the player picker opens after 2 seconds.
            if (Boolean.TRUE.equals(sp.getBoolean("first_open", true))) {
                new Handler(Looper.getMainLooper()).postDelayed(
                        () -> openSelectPlayer(DialogActivity.this),
                        2000L);
            } else {
                // autologin defaults to false, so its absence also leads to the delayed picker.
                // Only first_open false together with autologin true reaches d_2.x, with no delay.
                if (Boolean.FALSE.equals(sp.getBoolean("autologin",false))){
                    new Handler(Looper.getMainLooper()).postDelayed(
                            () -> openSelectPlayer(DialogActivity.this),
                            2000L);
                } else {
                    // This is the only branch that posts nothing to a Handler; control passes to
                    // d_2.x with false and this activity right away.
                    d_2.x(false, DialogActivity.this);
                }
            }
        } else {
            // Any other login_type, including the default "none", opens the player picker after 2
            // seconds.
            new Handler(Looper.getMainLooper()).postDelayed(
                    () -> openSelectPlayer(DialogActivity.this),
                    2000L);
        }
    }

    /**
     * Takes the activity as a parameter so the delayed lambdas can call it. It uses
     * FLAG_ACTIVITY_CLEAR_TOP and sets "from" to an empty string, so a later DialogActivity
     * launched with this extra would take the default branch.
     */
    public static void openSelectPlayer(DialogActivity mActivity) {
        Intent intent = new Intent(mActivity, SelectPlayerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("from", "");
        mActivity.startActivity(intent);
        // finish() takes this screen off the back stack, so Back from the player picker does not
        // return here.
        mActivity.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a Back key-down is handled here; it finishes the activity and returns true to
        // consume the event. Every other key goes to the base class.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
