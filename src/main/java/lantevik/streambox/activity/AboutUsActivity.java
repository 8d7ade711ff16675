/*
 * Shows the app's about page in landscape. It fills the company, email, website, contact and
 * description fields from values stored under "app_" keys in a SessionPrefs store, and shows "N/A"
 * for any value that is missing or empty. The version text is fixed. The back arrow and the Back
 * key both close the screen, and on TV boxes the arrow is hidden, so the remote's Back key is the
 * way out.
 */
package lantevik.streambox.activity;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.w0_2;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.utils.DeviceUtils;

import com.beeplayer.pro.R;
import com.bumptech.glide.d_2;

import androidx.activity.EdgeToEdge;

import app.handlers.InsetPaddingListener;

import app.settings.SessionPrefs;

import androidx.core.view.ViewCompat;

import ui.ActivityInitializer;

public class AboutUsActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;
    public TextView tvCompany, tvEmail, tvWebsite, tvContact, tvDescription, tvVersion;
    public SessionPrefs preferences;

    @Override
    public int getLayoutResourceId() {
        // Supplies the layout for BaseActivity; every findViewById in onCreate runs after
        // super.onCreate and relies on this layout holding the ids it looks up.
        return R.layout.activity_about_us;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Landscape is requested before the base setup runs, so the screen never lays out in
        // portrait first.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);

        EdgeToEdge.enable(this);

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetPaddingListener(28));

        ActivityInitializer.setupWindow(this);
        ActivityInitializer.setupScreen(this);

        findViewById(R.id.theme_bg).setBackgroundResource(d_2.o(this));

        findViewById(R.id.iv_back_page).setOnClickListener(v -> finish());

        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        preferences = new SessionPrefs(this, 2);

        tvCompany = findViewById(R.id.tv_company);
        tvEmail = findViewById(R.id.tv_email);
        tvWebsite = findViewById(R.id.tv_website);
        tvContact = findViewById(R.id.tv_contact);
        tvDescription = findViewById(R.id.tv_app_des);
        tvVersion = findViewById(R.id.tv_version);

        // Each lookup defaults to an empty string, so a missing key and a stored empty value look
        // the same: with app_email absent the lookup returns "" and the field shows "N/A".
        String author = ((SharedPreferences) preferences.sharedPreferences).getString("app_author", "");
        tvCompany.setText(TextUtils.isEmpty(author) ? "N/A" : author);
        String email = ((SharedPreferences) preferences.sharedPreferences).getString("app_email", "");
        tvEmail.setText(TextUtils.isEmpty(email) ? "N/A" : email);
        String website = ((SharedPreferences) preferences.sharedPreferences).getString("app_website", "");
        tvWebsite.setText(TextUtils.isEmpty(website) ? "N/A" : website);
        String contact = ((SharedPreferences) preferences.sharedPreferences).getString("app_contact", "");
        tvContact.setText(TextUtils.isEmpty(contact) ? "N/A" : contact);
        String description = ((SharedPreferences) preferences.sharedPreferences).getString("app_description", "");
        tvDescription.setText(TextUtils.isEmpty(description) ? "N/A" : description);
        // The version is a literal rather than a stored preference, so it does not follow any
        // value saved alongside the other about fields.
        tvVersion.setText("13.0.0");

        getOnBackPressedDispatcher().addCallback(this, new w0_2(this, 1));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back and Home are consumed on key down by returning true, so the default key handling
        // does not also run for them; every other key goes to the base class.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            finish();
            return true;
        }
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && keyCode == KeyEvent.KEYCODE_HOME) {
            d_2.w(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
