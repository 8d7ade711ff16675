/*
 * Collects a named playlist either from a local file (browse mode) or from a typed URL, and a
 * radio group switches between the two input panels. TV boxes start in URL mode with focus on the
 * name field; other devices start in browse mode. The add, list and browse buttons are wired to
 * PlaylistClickListener instances. Two result launchers, one for a permission request and one for
 * starting an activity, report back through FilePickResultCallback. The public fields are the
 * state those listeners share with the activity, and clearInput and showAddButton let them reset
 * the file choice and toggle the loading display.
 */
package lantevik.streambox.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.w0_2;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.utils.DeviceUtils;

import app.callbacks.DialogHelper;
import app.handlers.FilePickResultCallback;
import app.handlers.InsetPaddingListener;
import app.handlers.PlaylistClickListener;

import com.beeplayer.pro.R;
import com.bumptech.glide.d_2;

import androidx.activity.EdgeToEdge;

import androidx.activity.result.ActivityResultLauncher;

import lantevik.streambox.utils.helper.DatabaseHelper;
import lantevik.streambox.utils.helper.PreferenceHelper;

import app.settings.SessionPrefs;

import androidx.core.view.ViewCompat;

import ui.ActivityInitializer;

public class AddPlaylistActivity extends BaseActivity {

    /**
     * MIME types under which M3U playlist files are commonly reported.
     */
    public static final String[] MIME_TYPES = {
            "audio/mpegurl",
            "audio/x-mpegurl",
            "application/x-mpegurl",
            "application/vnd.apple.mpegurl"
    };
    public PreferenceHelper playlistHelper;
    public DatabaseHelper dbHelper;
    public EditText nameInput, urlInput;
    public TextView tvBrowse, browseButton;
    /**
     * Set by setBrowseMode together with the panel visibility, so it reflects which input panel is
     * showing.
     */
    public Boolean browseMode = true;
    /**
     * Empty means no file has been chosen; clearInput puts this value back.
     */
    public String selectedPath = "";
    public ProgressDialog progressDialog;
    public ActivityResultLauncher filePickerLauncher, documentPickerLauncher;
    public SessionPrefs preferences;

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_sign_in_playlist;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);

        EdgeToEdge.enable(this);

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetPaddingListener(0));

        ActivityInitializer.setupWindow(this);
        ActivityInitializer.setupScreen(this);
        ActivityInitializer.setupInput(this);

        findViewById(R.id.theme_bg).setBackgroundResource(d_2.o(this));

        progressDialog = new ProgressDialog(this);
        playlistHelper = new PreferenceHelper(this);
        dbHelper = new DatabaseHelper(this);
        preferences = new SessionPrefs(this, 2);

        nameInput = findViewById(R.id.et_any_name);
        urlInput = findViewById(R.id.et_url);
        browseButton = findViewById(R.id.btn_browse);
        tvBrowse = findViewById(R.id.tv_browse);
        RadioGroup rg = findViewById(R.id.rg);

        if (DeviceUtils.isTvBox(this)) {
            nameInput.requestFocus();
            rg.check(R.id.rd_2);
            setBrowseMode(false);
        }else{
            rg.check(R.id.rd_1);
            setBrowseMode(true);
        }

        findViewById(R.id.rd_1).setOnClickListener(v -> setBrowseMode(true));
        findViewById(R.id.rd_2).setOnClickListener(v -> setBrowseMode(false));

        findViewById(R.id.ll_btn_add).setOnClickListener(new PlaylistClickListener(this, 2));

        findViewById(R.id.btn_list_users).setOnClickListener(new PlaylistClickListener(this, 3));

        browseButton.setOnClickListener(new PlaylistClickListener(this, 4));

        // Both launchers are registered inside onCreate because the Activity Result API requires
        // registration before the activity is started.
        filePickerLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new FilePickResultCallback(this, 0));

        documentPickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new FilePickResultCallback(this, 1));

        getOnBackPressedDispatcher().addCallback(this, new w0_2(this, 2));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back opens the exit dialog instead of closing the screen straight away.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && keyCode == KeyEvent.KEYCODE_BACK) {
            DialogHelper.showExitDialog(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * After each call exactly one of the browse and URL panels is visible.
     */
    public void setBrowseMode(boolean browse) {
        browseMode = browse;
        findViewById(R.id.ll_browse).setVisibility(browse ? View.VISIBLE : View.GONE);
        findViewById(R.id.ll_url).setVisibility(browse ? View.GONE : View.VISIBLE);
    }

    public void clearInput() {
        selectedPath = "";
        tvBrowse.setText("");
        browseButton.setBackgroundResource(R.drawable.focused_btn_danger);
        // Posting with zero delay defers the focus request until the message being handled, such
        // as the current click, has finished.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (Boolean.TRUE.equals(DeviceUtils.isTvBox(AddPlaylistActivity.this))) {
                findViewById(R.id.btn_browse).requestFocus();
            }
        },0);
    }

    /**
     * Passing true shows the add icon and, on TV, returns focus to the add button; passing false
     * swaps the icon for a progress bar while a request runs.
     */
    public void showAddButton(boolean show) {
        if (show) {
            findViewById(R.id.iv_add).setVisibility(View.VISIBLE);
            findViewById(R.id.pb_add).setVisibility(View.GONE);
            if (DeviceUtils.isTvBox(this)) {
                findViewById(R.id.ll_btn_add).requestFocus();
            }
        } else {
            findViewById(R.id.iv_add).setVisibility(View.GONE);
            findViewById(R.id.pb_add).setVisibility(View.VISIBLE);
        }
    }
}
