/*
 * Shows a landscape help screen for OpenVPN with a fixed title and two buttons. Each button uses
 * HelpClickListener with its own index. The screen applies the theme, insets, window and system UI
 * setup, and registers a back-press callback.
 */
package lantevik.streambox.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.w0_2;
import androidx.nemosofts.BaseActivity;

import com.beeplayer.pro.R;
import com.bumptech.glide.d_2;

import app.handlers.HelpClickListener;
import app.handlers.InsetPaddingListener;

import setup.ActivityInitializer;

import theme.ThemeHelper;

public class OpenVPNHelpActivity extends BaseActivity {

    public String source = "";

    @Override
    public final int getLayoutResourceId() {
        return R.layout.activity_open_vpn_help;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);

        ThemeHelper.apply(this);
        View root = findViewById(R.id.theme_bg);
        // Pads the root view for system bars; the integer passed in selects the variant in
        // InsetPaddingListener.
        ViewCompat.setOnApplyWindowInsetsListener(root, new InsetPaddingListener(0));

        // Keeps source as "" unless the launching intent carries a "from" extra.
        if (getIntent().hasExtra("from")) {
            source = getIntent().getStringExtra("from");
        }

        ActivityInitializer.setupWindow(this);
        ActivityInitializer.setupSystemUi(this);
        // Sets the root background from a drawable resource id that d_2.o returns.
        findViewById(R.id.theme_bg).setBackgroundResource(d_2.o(this));
        TextView titleView = findViewById(R.id.tv_help_title);
        titleView.setText(R.string.openvpn_help_title);

        findViewById(R.id.btn_openvpn_help_open_setup).setOnClickListener(new HelpClickListener(this, 0));

        findViewById(R.id.btn_openvpn_help_get_app).setOnClickListener(new HelpClickListener(this, 1));

        // Tied to this activity's lifecycle, so the callback is removed when the activity is
        // destroyed.
        w0_2 backPressedCallback = new w0_2(this, 10);
        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
    }

}
