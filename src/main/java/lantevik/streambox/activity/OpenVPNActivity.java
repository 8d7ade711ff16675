/*
 * Collects OpenVPN credentials and a configuration, stores them as profiles, and passes complete
 * credentials to VpnLauncher. onCreate binds the input fields and connects seven buttons to
 * OpenVPNClickListener instances that differ only by an index, each given this activity. The
 * fields are public so that those listeners and the file-chooser callback can reach them. Files
 * are read into text through readUriText. saveProfile prepends a complete profile to the JSON list
 * in VpnProfileStore. connectVpn refuses to launch unless name, user and config are all non-empty.
 */
package lantevik.streambox.activity;

import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.view.ViewCompat;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.w0_2;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.Toasty;

import com.beeplayer.pro.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.UUID;

import app.handlers.InsetPaddingListener;
import app.handlers.OpenVPNClickListener;

import model.VpnProfile;

import lantevik.streambox.utils.helper.VpnProfileStore;

import results.ConnectionCheckCallback;

import theme.ThemeHelper;

import vpn.VpnLauncher;

public class OpenVPNActivity extends BaseActivity {

    /**
     * Holds the "from" intent extra and stays "" when the extra is absent; the value "app" hides
     * the user list button.
     */
    public String source = "";
    public EditText userNameInput;
    public EditText passwordInput;
    public EditText urlInput;
    public TextView browseButton;
    public VpnProfileStore profileStore;
    /**
     * Starts as "" and is not touched by the code in this class.
     */
    public String lastPath = "";

    /**
     * Registered as a field initializer, which runs before the activity starts; the Activity
     * Result API requires registration before the STARTED state. The results are handled by
     * ConnectionCheckCallback.
     */
    public final ActivityResultLauncher fileChooserLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ConnectionCheckCallback(this, 24));

    @Override
    public final int getLayoutResourceId() {
        return R.layout.activity_open_vpn;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Orientation is requested before super.onCreate so the layout is created in landscape
        // from the start.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);

        ThemeHelper.apply(this);

        // Ensure the root container respects system bar insets.
        View root = findViewById(R.id.theme_bg);
        ViewCompat.setOnApplyWindowInsetsListener(root, new InsetPaddingListener(29));

        if (getIntent().hasExtra("from")) {
            source = getIntent().getStringExtra("from");
        }

        userNameInput = findViewById(R.id.et_user_name);
        passwordInput = findViewById(R.id.et_login_password);
        urlInput = findViewById(R.id.et_url);
        profileStore = new VpnProfileStore(this);

        // One listener class serves all the buttons, and the integer picks the action it runs, so
        // the indices must stay in step with that listener.
        findViewById(R.id.rd_1).setOnClickListener(new OpenVPNClickListener(this, 0));
        findViewById(R.id.rd_2).setOnClickListener(new OpenVPNClickListener(this, 1));
        findViewById(R.id.ll_btn_connected).setOnClickListener(new OpenVPNClickListener(this, 2));
        browseButton = findViewById(R.id.btn_browse);
        browseButton.setOnClickListener(new OpenVPNClickListener(this, 3));
        findViewById(R.id.btn_openvpn_profiles).setOnClickListener(new OpenVPNClickListener(this, 4));
        findViewById(R.id.btn_openvpn_help).setOnClickListener(new OpenVPNClickListener(this, 5));
        findViewById(R.id.btn_list_users).setOnClickListener(new OpenVPNClickListener(this, 6));

        if (source.equals("app")) {
            findViewById(R.id.btn_list_users).setVisibility(View.GONE);
        }

        // Registered with this activity as the lifecycle owner, so the dispatcher drops the
        // callback when the activity is destroyed.
        w0_2 backPressedCallback = new w0_2(this, 9);
        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
    }

    /**
     * Reads line by line and appends "\n" after every line, so "a\r\nb" becomes "a\nb\n". An empty
     * stream gives "". The reader, and with it the stream, is closed by try-with-resources.
     */
    public static String readStream(InputStream stream) throws IOException {
        StringBuilder result = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream))) {
            String line;
            while ((line = reader.readLine()) != null) {
                result.append(line).append("\n");
            }
        }
        return result.toString();
    }

    /**
     * Same line-by-line reading as readStream, but it opens the content URI through the
     * ContentResolver and closes both the stream and the reader.
     */
    public final String readUriText(Uri uri) throws IOException {
        StringBuilder result = new StringBuilder();
        try (InputStream inputStream = getContentResolver().openInputStream(uri);
             BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {
            String line;
            while ((line = reader.readLine()) != null) {
                result.append(line).append("\n");
            }
        }
        return result.toString();
    }

    public final void saveProfile(String profileName, String userName, String config, String source) {
        // Returns without saving when there is no store or the config text is null or empty.
        if (profileStore == null || TextUtils.isEmpty(config)) {
            return;
        }
        String finalProfileName = TextUtils.isEmpty(profileName) ? getString(R.string.vpn_profile_default) : profileName;
        String finalSource = TextUtils.isEmpty(source) ? getString(R.string.vpn_profile_unknown_source) : source;

        // An incomplete profile gets an empty id and is not stored.
        VpnProfile profile;
        // A profile is stored only when both the caller's profileName and userName are non-empty.
        // For example, a call with an empty name gets the default name in finalProfileName, but it
        // still takes the else branch.
        if (!TextUtils.isEmpty(config) && !TextUtils.isEmpty(finalSource) && !TextUtils.isEmpty(finalProfileName)
                && !TextUtils.isEmpty(profileName) && !TextUtils.isEmpty(userName)) {
            String displayName = TextUtils.isEmpty(finalProfileName) ? "" : finalProfileName;
            // A random UUID gives each saved profile its own id, even when two profiles share a
            // name.
            String id = UUID.randomUUID().toString();
            profile = new VpnProfile(id, displayName, profileName, userName, config, finalSource);
        } else {
            profile = new VpnProfile("", "", "", "", "", "");
        }
        if (!profile.id.isEmpty()) {
            VpnProfileStore store = profileStore;
            // Loads the whole list, inserts the new profile at index 0 so the newest comes first,
            // and rewrites the full list as JSON under "open_vpn_profiles".
            ArrayList list = store.loadProfiles();
            list.add(0, profile);
            // apply() commits the write to memory at once and writes to disk in the background.
            store.prefs.edit().putString("open_vpn_profiles", store.gson.toJson(list)).apply();
        }
    }

    public final void connectVpn(String name, String user, String config) {
        // If any of the three values is null or empty, the method shows an error toast and does
        // not call the launcher.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(user) || TextUtils.isEmpty(config)) {
            Toasty.makeText(this, Boolean.TRUE, getString(R.string.err_vpn_config_missing), Toast.LENGTH_SHORT);
            return;
        }
        VpnLauncher.launch(this, name, user, config);
    }
}
