/*
 * Runs the device pairing screen. It shows the device MAC, draws a QR code from a URL built from
 * that MAC, and on creation posts the MAC to "/login_by_mac". A non-empty code reaching
 * showPairCode, including through onError, is stored and shown and enables the continue button.
 * confirmLogin then posts the MAC and code to "/confirm_login_by_mac" while setLoading sets the
 * pairing flag and swaps the icon for a progress bar. Between onStart and onStop the activity is
 * registered as a listener on SessionStore2, and onCancel confirms automatically when a code is
 * held and no confirm is running.
 */
package lantevik.streambox.activity;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.w0_2;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.NetworkUtils;

import com.beeplayer.pro.R;
import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;

import theme.ThemeHelper;


import java.util.LinkedHashSet;
import java.util.WeakHashMap;

import app.settings.SessionPrefs;

import barcode.BarcodeMatrix;

import encoding.EncodeException;

import org.json.JSONException;
import org.json.JSONObject;

import window.ActivityInitializer;

import app.handlers.InsetPaddingListener;
import app.handlers.SignInClickListener;
import app.handlers.SignInDeviceCallback;

import viewsupport.ViewInsetsHelper;
import viewsupport.ViewTagStore;

import auth.ApiClient;
import auth.ServerListener;
import auth.SessionStore2;
import auth.SessionStore;

import app.ui.AppUtils;

public class SignInDeviceActivity extends BaseActivity implements ServerListener {

    /**
     * Read in onCreate for the "is_oven" flag that decides whether the VPN button is visible.
     */
    public SessionPrefs prefsHelper;
    /**
     * Starts empty and is replaced from SessionStore in onCreate; if it is still empty, the screen
     * shows the placeholder text and no login request is sent.
     */
    public String deviceMac = "";
    /**
     * Stays null until showPairCode receives a non-empty code; confirmLogin refuses to run while
     * it is empty.
     */
    public String pairCode;
    public ImageView qrCodeView;
    public TextView pairCodeView;
    public View continueButton;
    public ImageView continueIcon;
    public ProgressBar continueProgress;
    /**
     * True from setLoading(true) until setLoading(false) is called; confirmLogin and onCancel both
     * check it so a second confirm request is never posted while one is running.
     */
    public boolean pairing;

    @Override
    public final int getLayoutResourceId() {
        return R.layout.activity_sign_in_device;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The landscape orientation is requested before super.onCreate, so the layout is inflated
        // in that orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        ThemeHelper.applyTheme(this);

        View themeBg = findViewById(R.id.theme_bg);
        InsetPaddingListener insetsListener = new InsetPaddingListener(21);
        WeakHashMap insetViews = ViewTagStore.views;
        ViewInsetsHelper.setInsetsListener(themeBg, insetsListener);

        ActivityInitializer.setupWindow(this);
        ActivityInitializer.setupStatusBar(this);
        ActivityInitializer.setupNavigation(this);

        findViewById(R.id.theme_bg).setBackgroundResource(d_2.o(this));

        prefsHelper = new SessionPrefs(this, 2);
        deviceMac = SessionStore.getInstance(this).deviceMac;

        qrCodeView = findViewById(R.id.iv_qr_code);
        final TextView tvDeviceId = findViewById(R.id.tv_device_id);
        // TextUtils.isEmpty treats null and "" alike, so either one shows the placeholder string.
        tvDeviceId.setText(!TextUtils.isEmpty(deviceMac) ? deviceMac : getString(R.string.gg_account_placeholder));

        // Built even when deviceMac is empty, so the QR code is still attempted for an empty MAC.
        final String qrCodeUrl = AppUtils.getQrCodeUrl(this, deviceMac);
        if (qrCodeView != null) {
            // The same pixel size is used for the matrix and the bitmap so that each matrix cell
            // maps to exactly one bitmap pixel; at 200 px that is 40,000 setPixel calls on the
            // main thread.
            final int qrCodeSize = getResources().getDimensionPixelSize(R.dimen._100sdp);
            Bitmap bitmap = null;
            try {
                // Width and height are both passed as qrCodeSize, so the isDark(x, y) coordinates
                // line up with the bitmap loops below.
                final BarcodeMatrix bitMatrix = c_2.i(qrCodeSize, qrCodeSize, qrCodeUrl);
                bitmap = Bitmap.createBitmap(qrCodeSize, qrCodeSize, Bitmap.Config.ARGB_8888);
                for (int x = 0; x < qrCodeSize; x++) {
                    for (int y = 0; y < qrCodeSize; y++) {
                        final boolean isBlackPixel = bitMatrix.isDark(x, y);
                        bitmap.setPixel(x, y, isBlackPixel ? Color.BLACK : Color.WHITE);
                    }
                }
            } catch (EncodeException e) {
                // The bitmap is reset so that a partly drawn bitmap from before the exception is
                // never shown.
                bitmap = null;
            }
            if (bitmap != null) {
                qrCodeView.setVisibility(View.VISIBLE);
                qrCodeView.setImageBitmap(bitmap);
            } else {
                // GONE removes the view from the layout entirely, so the text around it reflows.
                qrCodeView.setVisibility(View.GONE);
            }
        }

        final TextView tvPairStep1 = findViewById(R.id.tv_pair_step1);
        final String pairUrl = getString(R.string.gg_pair_url);
        // The pair URL resource is formatted into the step-one text as its argument.
        tvPairStep1.setText(getString(R.string.gg_pair_step1, pairUrl));

        pairCodeView = findViewById(R.id.tv_pair_code);

        continueIcon = findViewById(R.id.iv_continue);
        continueProgress = findViewById(R.id.pb_continue);
        continueButton = findViewById(R.id.ll_btn_continue);
        continueButton.setOnClickListener(new SignInClickListener(this, 0));
        // Starts disabled; showPairCode enables it once a code arrives, and setLoading keeps it
        // disabled while pairCode is empty.
        continueButton.setEnabled(false);

        findViewById(R.id.btn_list_users).setOnClickListener(new SignInClickListener(this, 1));

        findViewById(R.id.btn_vpn).setOnClickListener(new SignInClickListener(this, 2));
        // Defaults to true, so the VPN button is shown unless the preference has been stored as
        // false.
        findViewById(R.id.btn_vpn).setVisibility(Boolean.TRUE.equals(((SharedPreferences) prefsHelper.preferences)
                .getBoolean("is_oven", true)) ? View.VISIBLE : View.GONE);

        if (DeviceUtils.isTvBox(this)) {
            // On TV boxes focus is placed on continue so the remote's D-pad starts there.
            continueButton.requestFocus();
        }

        getOnBackPressedDispatcher().addCallback(this, new w0_2(this, 17));

        // The checks run in order: an empty MAC or no network only shows a toast and sends no
        // request, so no pair code arrives and continue stays disabled.
        if (TextUtils.isEmpty(deviceMac)) {
            Toasty.makeText(this, getString(R.string.gg_pair_request_failed), 0);
        } else if (!NetworkUtils.isConnected(this)) {
            Toasty.makeText(this , getString(R.string.err_internet_not_connected), 0);
        } else {
            String currentMac = deviceMac;
            SignInDeviceCallback callback = new SignInDeviceCallback(this, 0);
            JSONObject object = new JSONObject();
            try {
                // The request body is {"mac": deviceMac}; a JSONException is ignored and the
                // request is still posted.
                object.put("mac", currentMac);
            } catch (JSONException e) {
            }
            // A null third argument is passed here, as it is for the confirm request.
            ApiClient.postRequest("/login_by_mac", object, null, callback);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Registration is synchronized on the shared store instance, the same lock onStop uses for
        // removal.
        SessionStore2 events = SessionStore2.getInstance(this);
        synchronized (events) {
            events.listeners.add(this);
        }
        // reload is called after the listener is added, so this activity is already registered
        // when the reload starts.
        SessionStore2.getInstance(this).reload();
    }

    @Override
    public final void onStop() {
        // Removed before super.onStop, undoing the registration from onStart.
        SessionStore2 events = SessionStore2.getInstance(this);
        synchronized (events) {
            events.listeners.remove(this);
        }
        super.onStop();
    }

    public final void confirmLogin() {
        // The guards run in order: a running confirm returns silently, a missing code shows a
        // waiting toast, and a missing network shows an error toast.
        if (pairing) return;
        if (TextUtils.isEmpty(pairCode)) {
            Toasty.makeText(this, getString(R.string.gg_pair_waiting), 3);
            return;
        }
        if (!NetworkUtils.isConnected(this)) {
            Toasty.makeText(this , getString(R.string.err_internet_not_connected), 0);
            return;
        }
        // The flag is set before posting, so repeat clicks or onCancel calls return at the first
        // guard until setLoading(false) is called.
        setLoading(true);
        String currentMac = deviceMac;
        String code = pairCode;
        SignInDeviceCallback callback = new SignInDeviceCallback(this, 1);
        JSONObject object = new JSONObject();
        try {
            object.put("mac", currentMac);
            // The body carries both fields, for example {"mac": "AA:BB:CC:DD:EE:FF", "code":
            // "4821"}.
            object.put("code", code);
        } catch (JSONException e) {
        }
        ApiClient.postRequest("/confirm_login_by_mac", object, null, callback);
    }

    public final void setLoading(final boolean isLoading) {
        // The button is enabled only when not loading and a code is held: false with "4821"
        // enables it, while true, or a null code, disables it.
        pairing = isLoading;
        continueIcon.setVisibility(isLoading ? View.GONE : View.VISIBLE);
        continueProgress.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        continueButton.setEnabled(!isLoading && !TextUtils.isEmpty(pairCode));
    }

    @Override
    public final void onSuccess() {

    }

    @Override
    public final void onError(String code) {
        // The error string is treated as a pair code; null or empty strings are dropped by
        // showPairCode.
        showPairCode(code);
    }

    @Override
    public final void onData(JSONObject data) {

    }

    @Override
    public final void onCancel() {
        // confirmLogin repeats the pairing check and also checks the network, so this only starts
        // a confirm when all of its guards pass.
        if (!TextUtils.isEmpty(pairCode) && !pairing)
            confirmLogin();
    }

    public final void showPairCode(final String code) {
        // Empty or null codes leave the previous code and button state unchanged.
        if (TextUtils.isEmpty(code)) return;
        pairCode = code;
        pairCodeView.setText(code);
        // Enabled even while a confirm is running; a click then still returns early at the pairing
        // check in confirmLogin.
        continueButton.setEnabled(true);
        if (DeviceUtils.isTvBox(this)) {
            continueButton.requestFocus();
        }
    }
}
