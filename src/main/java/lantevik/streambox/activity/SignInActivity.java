/*
 * Shows a landscape login form for adding an account. The "from" extra decides between the xui and
 * stream DNS sources, each with its own preference flag and database table. Those entries appear
 * in a horizontal list after a fixed "External" entry at position 0, which starts selected.
 * submitLogin validates the fields, takes the URL from the selected entry when the URL row is
 * hidden, and rejects blacklisted addresses. A value that looks like an address starts
 * SeriesInfoTask with the credentials; any other value is posted as a code through
 * ApiClient.EXECUTOR with a DnsResultCallback. The back key opens UsersListActivity.
 */
package lantevik.streambox.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.w0_2;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.NetworkUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MultiTypeAdapter;

import app.ui.clicks.ClickDispatcher;

import com.beeplayer.pro.R;

import config.AdConfig;

import display.ThemeHelper;

import java.util.ArrayList;

import listeners.DnsResultCallback;
import app.handlers.InsetPaddingListener;
import listeners.SignInClickListener;
import listeners.SpeedTestConfig;

import model.DnsEntry;

import lantevik.streambox.utils.helper.DatabaseHelper;

import auth.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

import app.settings.SessionPrefs;

import setup.ActivityInitializer;

import app.loader.SeriesInfoTask;

import app.ui.AppUtils;

public class SignInActivity extends BaseActivity {

    /**
     * submitLogin reads its context field as the ArrayList of DnsEntry items and uses
     * selectedPosition as the index into that list.
     */
    public MultiTypeAdapter dnsAdapter;
    public ProgressDialog progressDialog;
    public RecyclerView rvDns;
    public DatabaseHelper databaseHelper;
    public SessionPrefs settings;
    public EditText etAnyName;
    public EditText etUserName;
    public EditText etLoginPassword;
    public EditText etUrl;
    public LinearLayout llUrl;
    /**
     * fromXui starts true and becomes false only when the "from" extra is exactly "stream", so a
     * missing extra uses the xui source. passwordVisible starts false.
     */
    public boolean passwordVisible, fromXui = true;

    @Override
    public final int getLayoutResourceId() {
        return R.layout.activity_sign_in;
    }

    @Override
    public final void onCreate(Bundle _Bundle) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(_Bundle);
        ThemeHelper.apply(this);

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetPaddingListener(18));
        ActivityInitializer.initWindow(this);
        ActivityInitializer.initLocale(this);
        ActivityInitializer.initData(this);

        String fromPage = getIntent().getStringExtra("from");
        if (fromPage != null) {
            if (!fromPage.equals("stream")) {
                fromXui = true;
            } else {
                fromXui = false;
            }
        }

        progressDialog = new ProgressDialog(this);
        settings = new SessionPrefs(this, 2);
        databaseHelper = new DatabaseHelper(this);

        llUrl = findViewById(R.id.ll_url);
        etAnyName = findViewById(R.id.et_any_name);
        etUserName = findViewById(R.id.et_user_name);
        etLoginPassword = findViewById(R.id.et_login_password);
        etUrl = findViewById(R.id.et_url);
        
        ImageView ivVisibility = findViewById(R.id.iv_visibility);
        // passwordVisible is false on every fresh onCreate, so the icon starts as visibility_off.
        // The ClickDispatcher with code 5 receives the icon so it can swap the image.
        if (passwordVisible) {
            ivVisibility.setImageResource(R.drawable.ic_login_visibility);
        } else {
            ivVisibility.setImageResource(R.drawable.ic_login_visibility_off);
        }
        ivVisibility.setOnClickListener(new ClickDispatcher(5, this,ivVisibility));
        findViewById(R.id.ll_btn_add).setOnClickListener(new SignInClickListener(this,0));
        findViewById(R.id.btn_cancel).setOnClickListener(new SignInClickListener(this,1));

        if (DeviceUtils.isTvBox(this)) {
            etAnyName.requestFocus();
        }

        rvDns = findViewById(R.id.rv_dns);
        rvDns.setHasFixedSize(true);
        rvDns.setLayoutManager(new LinearLayoutManager(SignInActivity.this, LinearLayoutManager.HORIZONTAL, false));
        rvDns.setNestedScrollingEnabled(false);

        ArrayList<DnsEntry> items = new ArrayList<>();
        // Entry 0 always exists with an empty URL. submitLogin swaps an empty URL for a fixed
        // default host, so choosing External without a URL row still yields an address.
        items.add(new DnsEntry("External", ""));
        // Any exception while reading the flag or the database is swallowed. The list then holds
        // only External and stays visible, because the GONE branch is never reached.
        try {
            boolean canAdd;
            String tableName;
            if (fromXui) {
                canAdd = Boolean.TRUE.equals(((SharedPreferences) settings.sharedPreferences).getBoolean("is_xui_dns", false));
                tableName = "tbl_dns_xui";
            }else {
                canAdd = Boolean.TRUE.equals(((SharedPreferences) settings.sharedPreferences).getBoolean("is_stream_dns", false));
                tableName = "tbl_dns_stream";
            }
            // With the flag off, the list is hidden but entry 0 stays selected, so a hidden URL
            // row still resolves to the default host in submitLogin.
            if (canAdd) {
                ArrayList<DnsEntry> dnsEntries = new ArrayList<>(databaseHelper.getDnsList(tableName));
                if (!dnsEntries.isEmpty()) {
                    items.addAll(dnsEntries);
                }
            } else {
                rvDns.setVisibility(View.GONE);
            }
        }catch (Exception ignored){}

        dnsAdapter = new MultiTypeAdapter(this, items, new DnsResultCallback(this));
        rvDns.setAdapter(dnsAdapter);
        // Set explicitly to 0 so the first submit has a valid index even before the user touches
        // the list.
        dnsAdapter.selectedPosition = 0;
        dnsAdapter.notifyDataSetChanged();

        // Registered with this activity as LifecycleOwner, so AndroidX removes the callback when
        // the activity is destroyed.
        this.getOnBackPressedDispatcher().addCallback(this, new w0_2(this, 15));
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP clears any activities above an existing UsersListActivity in the
     * task. finish() then removes this screen too.
     */
    public final void goToUsersList() {
        Intent mainIntent = new Intent(this, UsersListActivity.class);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mainIntent);
        finish();
    }

    @Override
    public final boolean onKeyDown(int _KeyCode, KeyEvent _KeyEvent) {
        if (_KeyEvent.getAction() == KeyEvent.ACTION_DOWN && _KeyCode == KeyEvent.KEYCODE_BACK) {
            goToUsersList();
            return true;
        } else {
            return super.onKeyDown(_KeyCode, _KeyEvent);
        }
    }

    /**
     * setIdle(false) shows the progress bar. true hides it and, on TV, moves focus to the add
     * button.
     */
    public final void setIdle(boolean idle) {
        if (idle) {
            findViewById(R.id.pb_add).setVisibility(View.GONE);
            if (DeviceUtils.isTvBox(this)) {
                findViewById(R.id.ll_btn_add).requestFocus();
            }
        } else {
            findViewById(R.id.pb_add).setVisibility(View.VISIBLE);
        }
    }

    public final void submitLogin() {

        // Old errors are cleared first because the focus choice below tests getError(); a stale
        // error would send focus to a field that is now valid.
        etUserName.setError(null);
        etLoginPassword.setError(null);
        etAnyName.setError(null);

        // With the URL field hidden, the selected DNS entry supplies the server URL
        if (llUrl.getVisibility() == View.GONE) {
            ArrayList<DnsEntry> array = (ArrayList<DnsEntry>) dnsAdapter.context;
            String _code = array.get(dnsAdapter.selectedPosition).url;
            etUrl.setText(_code.isEmpty() ? "https://streamhost.example" : _code);
        }

        String anyName = etAnyName.getText().toString();
        String userName = etUserName.getText().toString();
        String password = etLoginPassword.getText().toString();
        // Spaces are stripped only from the URL. The password is kept verbatim, and a trailing
        // space is rejected rather than trimmed.
        String url = etUrl.getText().toString().replace(" ", "");

        boolean cancel = false;
        View focusView = null;

        // All three fields are checked without early exit, so every error shows at once. An empty
        // display name is filled from the user name only when the user name is present.
        if (TextUtils.isEmpty(password)) {
            etLoginPassword.setError(AppUtils.colorizeText(getString(R.string.err_cannot_empty)));
            cancel = true;
        } else if (password.endsWith(" ")) {
            etLoginPassword.setError(AppUtils.colorizeText(getString(R.string.err_pass_end_space)));
            cancel = true;
        }
        if (TextUtils.isEmpty(userName)) {
            etUserName.setError(AppUtils.colorizeText(getString(R.string.err_cannot_empty)));
            cancel = true;
        } else if (TextUtils.isEmpty(anyName)) {
            etAnyName.setText(userName);
        }
        if (TextUtils.isEmpty(url)) {
            etUrl.setError(AppUtils.colorizeText(getString(R.string.err_cannot_empty)));
            cancel = true;
        }
        // Focus priority is password, then user name, then URL, which is the order the checks run
        // in.
        if (cancel) {
            if (etLoginPassword.getError() != null) {
                focusView = etLoginPassword;
            } else if (etUserName.getError() != null) {
                focusView = etUserName;
            } else if (etUrl.getError() != null) {
                focusView = etUrl;
            }
        }
        
        // Matching is a case-insensitive substring test. Example: a blacklist entry "abc" blocks
        // "xABCy:80", and an empty blacklist skips the loop.
        boolean isChecked = false;
        if (!AdConfig.blacklist.isEmpty()) {
            for (int i = 0; i < AdConfig.blacklist.size(); i++) {
                if (url.toLowerCase().contains(AdConfig.blacklist.get(i).url.toLowerCase())) {
                    isChecked = true;
                    break;
                }
            }
        }

        // A blacklist hit overrides any earlier focus target and points focus at the URL field.
        if (isChecked) {
            Toasty.makeText(this, "Blacklist", 0);
            cancel = true;
            focusView = etUrl;
        }

        // When a focus target exists, nothing is sent. Otherwise a value containing '.', ':' or
        // '/' is treated as a server address: "host.test:8080" goes to SeriesInfoTask, while
        // "ABC123" falls to the activation-code branch.
        if (cancel && focusView != null) {
            focusView.requestFocus();
        } else if (cancel || url.contains(".") || url.contains(":") || url.contains("/")) {
            if (NetworkUtils.isConnected(SignInActivity.this)) {
                new SeriesInfoTask(new SpeedTestConfig(this, 2), etUrl.getText().toString().replace(" ", ""), AppUtils.buildCredentialsBody(etUserName.getText().toString(), etLoginPassword.getText().toString())).execute();
            } else {
                Toasty.makeText(SignInActivity.this, getString(R.string.err_internet_not_connected), 0);
            }
        } else {
            // A value without host separators is an activation code that is resolved to a server first
            if (NetworkUtils.isConnected(this)) {
                // setIdle(false) shows the progress bar before the request is queued, alongside
                // the dialog.
                setIdle(false);
                progressDialog.show();
                DnsResultCallback callback = new DnsResultCallback(this);
                JSONObject body = new JSONObject();
                try {
                    // put with a non-null key and a String value cannot throw here, so the empty
                    // catch only satisfies the checked exception.
                    body.put("code", url);
                } catch (JSONException ignored) {
                }
                ApiClient.EXECUTOR.execute(new androidx.work.impl.c_2("POST",
                        "https://api.dns-resolver.example/free_dns/resolve", body, null, callback));
            } else {
                Toasty.makeText(SignInActivity.this, getString(R.string.err_internet_not_connected), 0);
            }
        }
    }
}
