/*
 * Shows a landscape screen for entering an activation code. onCreate applies the theme, insets,
 * window, locale and data setup. It then wires the add, users-list and VPN buttons to
 * SignInCodeClickListener with codes 0, 1 and 2, each given this activity. The VPN button appears
 * only when the "is_oven" preference allows it. On TV boxes the code field takes focus, and a
 * back-press callback is registered.
 */
package lantevik.streambox.activity;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.w0_2;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.utils.DeviceUtils;

import com.beeplayer.pro.R;

import display.ThemeHelper;

import app.handlers.InsetPaddingListener;
import app.handlers.SignInCodeClickListener;

import app.settings.SessionPrefs;

import setup.ActivityInitializer;

public class SignInCodeActivity extends BaseActivity {

    @Override
    public final int getLayoutResourceId() {
        return R.layout.activity_sign_in_code;
    }

    @Override
    public final void onCreate(Bundle _Bundle) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(_Bundle);
        ThemeHelper.apply(this);

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetPaddingListener(20));
        ActivityInitializer.initWindow(this);
        ActivityInitializer.initLocale(this);
        ActivityInitializer.initData(this);

        settings = new SessionPrefs(this, 2);

        etActivationCode = findViewById(R.id.et_activation_code);
        findViewById(R.id.ll_btn_add).setOnClickListener(new SignInCodeClickListener(this,0));
        findViewById(R.id.btn_list_users).setOnClickListener(new SignInCodeClickListener(this,1));
        findViewById(R.id.btn_vpn).setOnClickListener(new SignInCodeClickListener(this,2));

        // The flag defaults to true, so the VPN button shows unless the key is stored as false.
        boolean vpnVisibility = Boolean.TRUE.equals(((SharedPreferences) settings.sharedPreferences).getBoolean("is_oven", true));
        findViewById(R.id.btn_vpn).setVisibility(vpnVisibility ? View.VISIBLE : View.GONE);

        if (DeviceUtils.isTvBox(this)) {
            etActivationCode.requestFocus();
        }

        // Registered with this activity as LifecycleOwner, so AndroidX drops the callback when the
        // activity is destroyed.
        this.getOnBackPressedDispatcher().addCallback(this, new w0_2(this, 16));
    }

    /**
     * Both fields are public and assigned in onCreate before any click can arrive, so the
     * listeners that hold this activity can use them.
     */
    public SessionPrefs settings;
    public EditText etActivationCode;
}
