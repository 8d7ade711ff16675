/*
 * Builds and shows the app's modal dialogs (radio choice, delete, reload, logout, screen picker,
 * adult PIN, exit, download, sort filter) and keeps the current one in the static dialog field.
 * Each show method passes its guards, dismisses and clears any dialog already held, then creates a
 * new Dialog and inflates a layout. It then wires click listeners that carry the caller's callback
 * plus a small integer code, applies a transparent background and the dialog animation, shows the
 * dialog and stretches the window to full width. The confirmation dialogs choose between a TV and
 * a phone layout with DeviceUtils.isTvBox.
 */
package app.callbacks;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.b0_2;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beeplayer.pro.R;

import e7.MainThreadRunnable;

import androidx.recyclerview.widget.DefaultItemAnimator;

import java.util.ArrayList;

import app.settings.SessionPrefs;

import lantevik.streambox.utils.helper.PreferenceHelper;

import pe.DialogStyler;

import app.media.MultiCallback;

import re.ActivityInitializer;

import app.adapter.ItemClickHandler;
import app.adapter.RadioOptionAdapter;

import config.AdConfig;

public abstract class DialogHelper {

    /**
     * The one dialog this helper currently owns. Every show method replaces it, so opening a new
     * dialog closes the previous one instead of stacking them.
     */
    public static Dialog dialog = null;
    /**
     * Sort flag loaded by showFilterDialog from the preference that matches the filter type. It is
     * reset to false on every call so an earlier filter's value never carries over.
     */
    public static Boolean sortOrder = false;

    // Only closes any open dialog and reads the config value; no dialog is shown.
    public static void prepareDialog(Activity activity) {
        if (activity == null || activity.isFinishing()) return;
        if (dialog != null) {
            dismissDialog();
            dialog = null;
        }
        String message = AdConfig.configValue;
    }

    /**
     * Returns at once when nothing is held. Otherwise it runs MainThreadRunnable(3) inline when
     * already on the main thread, or posts it to the main looper. Posted work runs later, after
     * the caller has returned.
     */
    public static void dismissDialog() {
        if (dialog == null) return;
        MainThreadRunnable mainThreadRunnable = new MainThreadRunnable(3);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            mainThreadRunnable.run();
        } else {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(mainThreadRunnable);
        }
    }

    /**
     * Shows a two-column grid of options from mListImages, with pos passed to the adapter as the
     * starting selection. A null context does nothing.
     */
    public static void showRadioDialog(Context context, ArrayList mListImages, int pos, String title, IndexCallback radioCallback2){
        if(context != null){
            if(dialog != null){
                dismissDialog();
                dialog = null;
            }
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_radio_btn);
            ((TextView) dialog.findViewById(R.id.tv_page_title_dil)).setText(title);
            RecyclerView rvArrayList = dialog.findViewById(R.id.rv_radio_btn);
            // The span count is already 2 from the constructor, so setSpanCount(2) leaves the grid
            // at two columns.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
            gridLayoutManager.setSpanCount(2);
            rvArrayList.setLayoutManager(gridLayoutManager);
            rvArrayList.setItemAnimator(new DefaultItemAnimator());
            RadioOptionAdapter categoryAdapter = new RadioOptionAdapter(context, mListImages, pos);
            rvArrayList.setAdapter(categoryAdapter);


            // Submit gets both the callback and the adapter, so the handler can read the adapter's
            // current choice when the button is pressed. The close icon and the cancel text get
            // their own ButtonClickListener codes.
            dialog.findViewById(R.id.tv_submit).setOnClickListener(new ItemClickHandler(5,radioCallback2,categoryAdapter));
            dialog.findViewById(R.id.iv_close).setOnClickListener(new ButtonClickListener(9));
            dialog.findViewById(R.id.tv_cancel).setOnClickListener(new ButtonClickListener(10));

            DialogStyler.setWindowBackground(dialog,android.R.color.transparent);
            // The animation style is set on the window attributes before show() so it applies to
            // the opening transition.
            dialog.getWindow().getAttributes().windowAnimations = R.style.dialogAnimation;
            dialog.show();

            // Sizing is done after show() and skipped if the dialog has no window. Match-parent
            // width with wrap-content height gives a full-width dialog that is only as tall as its
            // content.
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    /**
     * Asks for confirmation before deleting. Yes goes to deleteCallback through
     * ConfirmClickListener. A null context shows nothing and never calls the callback.
     */
    public static void showDeleteDialog(Context context, ActionCallback deleteCallback) {
        if (context == null) return;
        // Read before any dialog work so that one value picks the layout, the texts and the
        // listener codes below.
        boolean isTvBox = DeviceUtils.isTvBox(context);

        if (dialog != null) {
            dismissDialog();
            dialog = null;
        }
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The TV layout has one description line and two buttons, with no title or close icon.
        if (isTvBox) {
            dialog.setContentView(R.layout.dialog_app_tv);
            ImageView imgDialog = dialog.findViewById(R.id.iv_dialog_icon);
            imgDialog.setImageResource(R.drawable.ic_trash);
            // The icon turns to 10 degrees over 300 ms, and then ViewAnimRunnable runs with the
            // same view. The code differs between the TV branch (7) and the phone branch (8).
            imgDialog.animate().rotation(10).setDuration(300).withEndAction(new ViewAnimRunnable(imgDialog,7));
            TextView textView =dialog.findViewById(R.id.tv_dialog_desc);
            textView.setText(R.string.sure_delete);

            TextView tvDo = dialog.findViewById(R.id.tv_do_yes);
            tvDo.setText(R.string.delete);
            // The third argument is 0 in the TV branch and 1 in the phone branch. The same 0/1
            // split is used by the reload, logout and download dialogs.
            tvDo.setOnClickListener(new ConfirmClickListener(deleteCallback, null, 0));
            TextView tvDoCancel = dialog.findViewById(R.id.tv_do_cancel);
            tvDoCancel.setText(R.string.cancel);
            tvDoCancel.setOnClickListener(new ButtonClickListener(5));

            DialogStyler.setWindowBackground(dialog,android.R.color.transparent);
            dialog.getWindow().getAttributes().windowAnimations = R.style.dialogAnimation;
            dialog.show();
            // Focus is requested only after show(), once the views are attached. With focus
            // starting on cancel, the first OK press on a remote hits cancel, not delete.
            dialog.findViewById(R.id.tv_do_cancel).requestFocus();
        } else {
            // The phone layout adds a title and a close icon. No button gets focus here.
            dialog.setContentView(R.layout.dialog_app);
            ImageView imgDialog = dialog.findViewById(R.id.iv_dialog_icon);
            imgDialog.setImageResource(R.drawable.ic_trash);
            imgDialog.animate().rotation(10).setDuration(300).withEndAction(new ViewAnimRunnable(imgDialog,8));
            TextView tvDialogTitle = dialog.findViewById(R.id.tv_dialog_title);
            tvDialogTitle.setText(R.string.delete);

            TextView tvDialogMsg = dialog.findViewById(R.id.tv_dialog_msg);
            tvDialogMsg.setText(R.string.sure_delete);

            // The close icon (6) and the cancel text (8) use separate codes even though both sit
            // next to yes.
            dialog.findViewById(R.id.iv_dialog_close).setOnClickListener(new ButtonClickListener(6));

            TextView tvDialogNo = dialog.findViewById(R.id.tv_dialog_no);
            tvDialogNo.setText(R.string.cancel);
            tvDialogNo.setOnClickListener(new ButtonClickListener(8));

            TextView tvDialogYes = dialog.findViewById(R.id.tv_dialog_yes);
            tvDialogYes.setText(R.string.delete);
            tvDialogYes.setOnClickListener(new ConfirmClickListener(deleteCallback, null, 1));

            DialogStyler.setWindowBackground(dialog,android.R.color.transparent);
            dialog.getWindow().getAttributes().windowAnimations = R.style.dialogAnimation;
            dialog.show();
        }

        // This runs for both branches, because both have called show() by this point.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Confirms a data reload. The type string goes unchanged to ConfirmClickListener, so the
     * callback learns what to reload. A null or finishing activity shows nothing.
     */
    public static void showReloadDialog(Activity activity, String type, ActionCallback channelClickListener) {
        if (activity == null || activity.isFinishing()) return;
        boolean isTvBox = DeviceUtils.isTvBox(activity);

        if (dialog != null) {
            dismissDialog();
            dialog = null;
        }
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (isTvBox) {

            dialog.setContentView(R.layout.dialog_app_tv);
            ImageView imgDialog = dialog.findViewById(R.id.iv_dialog_icon);
            imgDialog.setImageResource(R.drawable.ic_reset);
            // Animation codes 11 (TV) and 12 (phone) follow the same rotate-then-run pattern as
            // the other confirmation icons.
            imgDialog.animate().rotation(10).setDuration(300).withEndAction(new ViewAnimRunnable(imgDialog,11));
            TextView textView = dialog.findViewById(R.id.tv_dialog_desc);
            textView.setText(R.string.sure_reload_data);

            TextView tvDo = dialog.findViewById(R.id.tv_do_yes);
            tvDo.setText(R.string.yes);
            tvDo.setOnClickListener(new ConfirmClickListener(channelClickListener,type,0));
            TextView tvDoNo = dialog.findViewById(R.id.tv_do_cancel);
            tvDoNo.setText(R.string.no);
            tvDoNo.setOnClickListener(new ButtonClickListener(20));

            DialogStyler.setWindowBackground(dialog,android.R.color.transparent);
            dialog.getWindow().getAttributes().windowAnimations = R.style.dialogAnimation;
            dialog.show();
            // As in the delete dialog, initial focus goes to "no" on TV.
            dialog.findViewById(R.id.tv_do_cancel).requestFocus();
        } else {

            dialog.setContentView(R.layout.dialog_app);
            ImageView imgDialog = dialog.findViewById(R.id.iv_dialog_icon);
            imgDialog.setImageResource(R.drawable.ic_reset);
            imgDialog.animate().rotation(10).setDuration(300).withEndAction(new ViewAnimRunnable(imgDialog,12));
            TextView tvDialogTitle = dialog.findViewById(R.id.tv_dialog_title);
            tvDialogTitle.setText(R.string.reload_data);

            TextView tvDialogMsg = dialog.findViewById(R.id.tv_dialog_msg);
            tvDialogMsg.setText(R.string.sure_reload_data);

            dialog.findViewById(R.id.iv_dialog_close).setOnClickListener(new ButtonClickListener(21));

            TextView tvDialogNo = dialog.findViewById(R.id.tv_dialog_no);
            tvDialogNo.setText(R.string.no);
            tvDialogNo.setOnClickListener(new ButtonClickListener(22));

            TextView tvDialogYes = dialog.findViewById(R.id.tv_dialog_yes);
            tvDialogYes.setText(R.string.yes);
            // The phone "yes" passes the same type as the TV branch, with code 1 instead of 0.
            tvDialogYes.setOnClickListener(new ConfirmClickListener(channelClickListener,type,1));

            DialogStyler.setWindowBackground(dialog,android.R.color.transparent);
            dialog.getWindow().getAttributes().windowAnimations = R.style.dialogAnimation;
            dialog.show();
        }

        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Confirms logout through LogoutClickListener. Its codes are 0 on TV and 1 on the phone. The
     * no and close controls use codes 17, 18 and 19.
     */
    public static void showLogoutDialog(Activity activity, Logoutable logoutCallback) {
        if (activity == null || activity.isFinishing()) return;
        boolean isTvBox = DeviceUtils.isTvBox(activity);
        if (dialog != null) {
            dismissDialog();
            dialog = null;
        }
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (isTvBox) {

            dialog.setContentView(R.layout.dialog_app_tv);
            ImageView imgDialog = dialog.findViewById(R.id.iv_dialog_icon);
            imgDialog.setImageResource(R.drawable.ic_exit_to_app);
            imgDialog.animate().rotation(10).setDuration(300).withEndAction(new ViewAnimRunnable(imgDialog,9));
            TextView textView = dialog.findViewById(R.id.tv_dialog_desc);
            textView.setText(R.string.sure_logout);

            TextView tvDo = dialog.findViewById(R.id.tv_do_yes);
            tvDo.setText(R.string.yes);
            tvDo.setOnClickListener(new LogoutClickListener(logoutCallback,0));
            TextView tvDoNo = dialog.findViewById(R.id.tv_do_cancel);
            tvDoNo.setText(R.string.no);
            tvDoNo.setOnClickListener(new ButtonClickListener(17));

            DialogStyler.setWindowBackground(dialog,android.R.color.transparent);
            dialog.getWindow().getAttributes().windowAnimations = R.style.dialogAnimation;
            dialog.show();
            dialog.findViewById(R.id.tv_do_cancel).requestFocus();
        } else {

            dialog.setContentView(R.layout.dialog_app);
            ImageView imgDialog = dialog.findViewById(R.id.iv_dialog_icon);
            imgDialog.setImageResource(R.drawable.ic_exit_to_app);
            imgDialog.animate().rotation(10).setDuration(300).withEndAction(new ViewAnimRunnable(imgDialog,10));
            TextView tvDialogTitle = dialog.findViewById(R.id.tv_dialog_title);
            tvDialogTitle.setText(R.string.logout);

            TextView tvDialogMsg = dialog.findViewById(R.id.tv_dialog_msg);
            tvDialogMsg.setText(R.string.sure_logout);

            dialog.findViewById(R.id.iv_dialog_close).setOnClickListener(new ButtonClickListener(18));

            TextView tvDialogNo = dialog.findViewById(R.id.tv_dialog_no);
            tvDialogNo.setText(R.string.no);
            tvDialogNo.setOnClickListener(new ButtonClickListener(19));

            TextView tvDialogYes = dialog.findViewById(R.id.tv_dialog_yes);
            tvDialogYes.setText(R.string.yes);
            tvDialogYes.setOnClickListener(new LogoutClickListener(logoutCallback,1));

            DialogStyler.setWindowBackground(dialog,android.R.color.transparent);
            dialog.getWindow().getAttributes().windowAnimations = R.style.dialogAnimation;
            dialog.show();
        }

        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Screen picker with five icons. Each one passes screenCallback and its index (0 to 4) to a
     * ControlClickListener. The activity must be non-null, because isFinishing is called on it
     * without a check.
     */
    public static void showScreenDialog(Activity activity, MultiCallback screenCallback) {
        if (activity.isFinishing())return;
        if (dialog != null) {
            dismissDialog();
            dialog = null;
        }
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.dialog_screen);
        // Not cancelable, so back and outside touches do not close it through the default
        // handling. Keys go to DialogKeyListener instead.
        dialog.setCancelable(false);

        dialog.findViewById(R.id.iv_screen_one).setOnClickListener(new ControlClickListener(screenCallback,0));
        dialog.findViewById(R.id.iv_screen_two).setOnClickListener(new ControlClickListener(screenCallback,1));
        dialog.findViewById(R.id.iv_screen_three).setOnClickListener(new ControlClickListener(screenCallback,2));
        dialog.findViewById(R.id.iv_screen_four).setOnClickListener(new ControlClickListener(screenCallback,3));
        dialog.findViewById(R.id.iv_screen_five).setOnClickListener(new ControlClickListener(screenCallback,4));
        // The key listener gets the same callback, which lets remote keys reach the screen logic
        // as well as clicks.
        dialog.setOnKeyListener(new DialogKeyListener(screenCallback));

        DialogStyler.setWindowBackground(dialog,android.R.color.transparent);
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialogAnimation;
        dialog.show();

        Window window = dialog.getWindow();
        if (window != null) {
            // ActivityInitializer.setupWindow prepares the window before the size is set to full
            // width.
            ActivityInitializer.setupWindow(window);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Asks for the adult PIN before running pinCallback. pinAction is passed on to the object that
     * handles the entered PIN.
     */
    public static void showPinDialog(Context context, int pinAction, PinCallback pinCallback) {
        if (context == null) return;
        if (dialog != null) {
            dismissDialog();
            dialog = null;
        }

        // The preferences are read with mode 2, and the stored adult PIN is compared below.
        SessionPrefs sessionPrefs = new SessionPrefs(context, 2);

        // With no PIN stored, the callback runs at once and no dialog is shown. Any dialog open
        // before the call has still been dismissed. pinCallback must be non-null on this path.
        if(sessionPrefs.getAdultPin().isEmpty()){
            pinCallback.onUnlocked();
            return;
        }

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.dialog_child_count);
        dialog.findViewById(R.id.iv_close_adult).setOnClickListener(new ButtonClickListener(4));
        // A second SessionPrefs wraps the PIN input view and serves as the entry widget.
        SessionPrefs pinEntryView = new SessionPrefs((android.view.View) dialog.findViewById(R.id.pin_adult));
        // The f_2 instance gets the stored prefs, the callback, the action, the entry view and the
        // context, so it has everything needed to check what the user types.
        pinEntryView.target = new androidx.fragment.app.f_2(sessionPrefs , pinCallback , pinAction , pinEntryView , context);

        DialogStyler.setWindowBackground(dialog,android.R.color.transparent);
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialogAnimation;
        // The soft keyboard is forced visible so digits can be typed as soon as the dialog opens.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        dialog.show();

        // getWindow() is used without a null check here, unlike the other methods.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focus moves to the PIN field only after show(), once the view is attached.
        pinEntryView.requestPinFocus();
    }

    /**
     * Exit confirmation. "Yes" gets a b0_2 built with the activity and a code (2 on TV, 3 on the
     * phone). The cancel controls use codes 0, 7 and 15.
     */
    public static void showExitDialog(Activity activity) {
        if (activity == null || activity.isFinishing()) return;
        if (dialog != null) {
            dismissDialog();
            dialog = null;
        }
        boolean isTvBox = DeviceUtils.isTvBox(activity);
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (isTvBox) {

            // This TV branch sets no icon or text, so the layout's own content is displayed.
            dialog.setContentView(R.layout.dialog_app_tv);
            dialog.findViewById(R.id.tv_do_cancel).setOnClickListener(new ButtonClickListener(0));
            dialog.findViewById(R.id.tv_do_yes).setOnClickListener(new b0_2(activity,2));

            DialogStyler.setWindowBackground(dialog,android.R.color.transparent);
            dialog.getWindow().getAttributes().windowAnimations = R.style.dialogAnimation;
            dialog.show();
            dialog.findViewById(R.id.tv_do_cancel).requestFocus();
        } else {

            dialog.setContentView(R.layout.dialog_app);
            ImageView imgDialog = dialog.findViewById(R.id.iv_dialog_icon);
            imgDialog.setImageResource(R.drawable.ic_exit_to_app);
            imgDialog.animate().rotation(10).setDuration(300).withEndAction(new ViewAnimRunnable(imgDialog,6));
            TextView tvDialogTitle = dialog.findViewById(R.id.tv_dialog_title);
            tvDialogTitle.setText(R.string.exit);

            TextView tvDialogMsg = dialog.findViewById(R.id.tv_dialog_msg);
            tvDialogMsg.setText(R.string.sure_exit);

            dialog.findViewById(R.id.iv_dialog_close).setOnClickListener(new ButtonClickListener(7));
            dialog.findViewById(R.id.tv_dialog_no).setOnClickListener(new ButtonClickListener(15));
            dialog.findViewById(R.id.tv_dialog_yes).setOnClickListener(new b0_2(activity,3));

            DialogStyler.setWindowBackground(dialog,android.R.color.transparent);
            dialog.getWindow().getAttributes().windowAnimations = R.style.dialogAnimation;
            dialog.show();
        }

        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Offers to download missing data and routes "yes" through NavClickListener (0 on TV, 1 on the
     * phone). There is no null or finishing check on the activity before it is used.
     */
    public static void showDownloadDialog(BaseActivity activity, VoidCallback2 downloadCallback) {
        if (dialog != null) {
            dismissDialog();
            dialog = null;
        }
        // Tested after the old dialog is dismissed, to choose the same TV or phone layout pair as
        // the other confirmations.
        boolean isTvBox = DeviceUtils.isTvBox(activity);
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (isTvBox) {

            dialog.setContentView(R.layout.dialog_app_tv);
            ImageView imgDialog = dialog.findViewById(R.id.iv_dialog_icon);
            imgDialog.setImageResource(R.drawable.ic_file_download);
            imgDialog.animate().rotation(10).setDuration(300).withEndAction(new ViewAnimRunnable(imgDialog,4));
            TextView textView = dialog.findViewById(R.id.tv_dialog_desc);
            textView.setText(R.string.want_to_download);

            TextView tvDo = dialog.findViewById(R.id.tv_do_yes);
            tvDo.setText(R.string.yes);
            tvDo.setOnClickListener(new NavClickListener(downloadCallback,0));
            TextView tvDoNo = dialog.findViewById(R.id.tv_do_cancel);
            tvDoNo.setText(R.string.no);
            tvDoNo.setOnClickListener(new ButtonClickListener(1));

            DialogStyler.setWindowBackground(dialog,android.R.color.transparent);
            dialog.getWindow().getAttributes().windowAnimations = R.style.dialogAnimation;
            dialog.show();
            dialog.findViewById(R.id.tv_do_cancel).requestFocus();
        } else {

            dialog.setContentView(R.layout.dialog_app);
            ImageView imgDialog = dialog.findViewById(R.id.iv_dialog_icon);
            imgDialog.setImageResource(R.drawable.ic_file_download);
            imgDialog.animate().rotation(10).setDuration(300).withEndAction(new ViewAnimRunnable(imgDialog,5));
            TextView tvDialogTitle = dialog.findViewById(R.id.tv_dialog_title);
            // The phone layout adds a title. The TV layout shows only the question.
            tvDialogTitle.setText(R.string.live_not_downloaded);

            TextView tvDialogMsg = dialog.findViewById(R.id.tv_dialog_msg);
            tvDialogMsg.setText(R.string.want_to_download);

            dialog.findViewById(R.id.iv_dialog_close).setOnClickListener(new ButtonClickListener(2));

            TextView tvDialogNo = dialog.findViewById(R.id.tv_dialog_no);
            tvDialogNo.setText(R.string.no);
            tvDialogNo.setOnClickListener(new ButtonClickListener(3));

            TextView tvDialogYes = dialog.findViewById(R.id.tv_dialog_yes);
            tvDialogYes.setText(R.string.yes);
            tvDialogYes.setOnClickListener(new NavClickListener(downloadCallback,1));

            DialogStyler.setWindowBackground(dialog,android.R.color.transparent);
            dialog.getWindow().getAttributes().windowAnimations = R.style.dialogAnimation;
            dialog.show();
        }

        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Sort-order dialog for a content type. The type picks the preference key, the radio selection
     * shows its saved value, and cancel or submit hand the type, the preferences and
     * filterCallback to MultiClickListener.
     */
    public static void showFilterDialog(Context context, int type, RefreshListener filterCallback) {
        if (context == null) return;
        if (dialog != null) {
            dismissDialog();
            dialog = null;
        }
        PreferenceHelper preferenceHelper = new PreferenceHelper(context);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout depends on the TV check, but the view ids used below must be in both layouts.
        if (DeviceUtils.isTvBox(context)) {
            dialog.setContentView(R.layout.dialog_filter_tv);
        } else {
            dialog.setContentView(R.layout.dialog_filter);
        }

        dialog.findViewById(R.id.iv_close_btn).setOnClickListener(new ButtonClickListener(13));

        sortOrder = false;
        // Types 1 to 4 map to live_order, movie_order, series_order and episodes_order. Any other
        // type leaves sortOrder false, so rd_2 is checked. For example, type 2 with movie_order
        // stored as true checks rd_1.
        if (type == 1){
            sortOrder = preferenceHelper.getBoolean("live_order");
        } else if (type == 2) {
            sortOrder = preferenceHelper.getBoolean("movie_order");
        } else if (type == 3) {
            sortOrder = preferenceHelper.getBoolean("series_order");
        } else if (type == 4) {
            sortOrder = preferenceHelper.getBoolean("episodes_order");
        }
        RadioGroup rgMain = dialog.findViewById(R.id.rg);
        // Boolean.TRUE.equals treats a null sortOrder as false instead of throwing while unboxing.
        if (Boolean.TRUE.equals(sortOrder)) {
            rgMain.check(R.id.rd_1);
        } else {
            rgMain.check(R.id.rd_2);
        }
        // Each radio button gets its own click code (14 and 16), separate from the buttons at the
        // bottom.
        dialog.findViewById(R.id.rd_1).setOnClickListener(new ButtonClickListener(14));
        dialog.findViewById(R.id.rd_2).setOnClickListener(new ButtonClickListener(16));

        // Cancel (0) and submit (1) share the same preferences object and callback, and differ
        // only in the last argument.
        dialog.findViewById(R.id.btn_cancel_filter).setOnClickListener(new MultiClickListener(type,preferenceHelper,filterCallback,0));
        dialog.findViewById(R.id.btn_submit_filter).setOnClickListener(new MultiClickListener(type,preferenceHelper,filterCallback,1));

        DialogStyler.setWindowBackground(dialog,android.R.color.transparent);
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialogAnimation;
        dialog.show();

        // The size is set after show(). As in the PIN dialog, the window is not null-checked.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
    }

}
