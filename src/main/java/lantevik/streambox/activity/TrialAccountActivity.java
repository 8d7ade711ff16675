/*
 * Shows the trial account screen for this device. It builds a name from a fixed prefix and the
 * upper-cased device ID, displays it, and when online starts a DataLoadTask for a "get_trial"
 * request built by MainHelper, with the result going to MultiCallback. updateLoginButton is a
 * static hook that sets the action button's label to create or log in, shows the button and
 * attaches its click listener; the button gets no listener in onCreate.
 */
package lantevik.streambox.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.NetworkUtils;

import com.beeplayer.pro.R;
import com.bumptech.glide.d_2;

import theme.ThemeHelper;

import java.util.WeakHashMap;

import app.settings.SessionPrefs;

import lantevik.streambox.utils.helper.DatabaseHelper;
import lantevik.streambox.utils.helper.MainHelper;

import app.handlers.InsetPaddingListener;
import app.handlers.TrialClickListener;

import viewsupport.ViewInsetsHelper;
import viewsupport.ViewTagStore;

import window.ActivityInitializer;

import app.media.MultiCallback;

import app.loader.DataLoadTask;

public class TrialAccountActivity extends BaseActivity {

    public static final int defaultFlag = 0;

    public MainHelper accountStore;
    public SessionPrefs loginHelper;
    public DatabaseHelper deviceInfo;
    public ProgressDialog progressDialog;

    /**
     * "N/A" is only a default; onCreate always replaces it before it is shown or sent.
     */
    public String deviceName = "N/A";
    public TextView msgView;
    public LinearLayout actionButton;
    public TextView loginTextView;
    public TextView noteView;

    @Override
    public final int getLayoutResourceId() {
        return R.layout.activity_sign_in_trial;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        ThemeHelper.applyTheme(this);

        View themeBg = findViewById(R.id.theme_bg);
        InsetPaddingListener insetsListener = new InsetPaddingListener(23);
        WeakHashMap insetViews = ViewTagStore.views;
        ViewInsetsHelper.setInsetsListener(themeBg, insetsListener);

        ActivityInitializer.setupWindow(this);
        ActivityInitializer.setupStatusBar(this);
        ActivityInitializer.setupNavigation(this);

        findViewById(R.id.theme_bg).setBackgroundResource(d_2.o(this));

        // Created here but neither shown nor dismissed in this class.
        progressDialog = new ProgressDialog(this);

        accountStore = new MainHelper(this);
        loginHelper = new SessionPrefs(this, 2);
        // Opened in onCreate; this class never closes it.
        deviceInfo = new DatabaseHelper(this);

        findViewById(R.id.btn_list_users).setOnClickListener(new TrialClickListener(this, 0));

        // The device ID is upper-cased and prefixed, so an ID "a1b2c3" becomes "WIXOSA1B2C3".
        deviceName = "WIXOS" + DeviceUtils.getDeviceID(this).toUpperCase();
        TextView tv_user_name = findViewById(R.id.tv_user_name);
        tv_user_name.setText(deviceName);

        msgView = findViewById(R.id.tv_msg);
        loginTextView = findViewById(R.id.tv_login_text);
        actionButton = findViewById(R.id.ll_btn_add);
        noteView = findViewById(R.id.tv_msg_note);

        // Offline only shows a toast, so no trial request runs and the action button never gets a
        // listener.
        if (!NetworkUtils.isConnected(this)) {
            Toasty.makeText(this , getString(R.string.err_internet_not_connected), 0);
        } else {
            // The request carries the action "get_trial", the device name and three empty strings.
            DataLoadTask asyncTaskLoader = new DataLoadTask(new MultiCallback(this, 21), accountStore.buildRequest("get_trial", deviceName, "", "", ""));
            asyncTaskLoader.execute();
        }
    }


    /**
     * Static and taking the activity explicitly; create=true shows the create label and false
     * shows the log-in label.
     */
    public static void updateLoginButton(TrialAccountActivity activity, boolean create) {
        TextView loginText = activity.loginTextView;
        if (create) {
            loginText.setText(activity.getString(R.string.create_trial_account));
        } else {
            loginText.setText(activity.getString(R.string.login_trial_account));
        }
        activity.actionButton.setVisibility(View.VISIBLE);
        // A new listener is set on every call and replaces the previous one, so repeated calls
        // never add duplicate handlers.
        activity.actionButton.setOnClickListener(new TrialClickListener(activity, 1));
    }
}
