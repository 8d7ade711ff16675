/*
 * Collects a name and a stream URL to add a single entry. The add button and the list button are
 * both handled by SingleUrlClickListener, told apart by the number passed with the activity.
 * setLoadingState shows progress while an add runs and schedules its end after a short delay. The
 * database helper opened in onCreate is closed in onDestroy.
 */
package lantevik.streambox.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.w0_2;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.utils.DeviceUtils;

import app.callbacks.DialogHelper;
import app.handlers.ActivityRunnable;
import app.handlers.InsetPaddingListener;
import app.handlers.SingleUrlClickListener;

import com.beeplayer.pro.R;
import com.bumptech.glide.d_2;

import androidx.activity.EdgeToEdge;

import lantevik.streambox.utils.helper.DatabaseHelper;

import app.settings.SessionPrefs;

import androidx.core.view.ViewCompat;

import ui.ActivityInitializer;

public class AddSingleURLActivity extends BaseActivity {

    public EditText urlInput, nameInput;
    public DatabaseHelper dbHelper;
    public SessionPrefs preferences;
    public ProgressDialog progressDialog;

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_sign_in_single_url;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);

        EdgeToEdge.enable(this);

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetPaddingListener(1));

        ActivityInitializer.setupWindow(this);
        ActivityInitializer.setupScreen(this);
        ActivityInitializer.setupInput(this);

        findViewById(R.id.theme_bg).setBackgroundResource(d_2.o(this));

        progressDialog = new ProgressDialog(this);
        preferences = new SessionPrefs(this, 2);
        dbHelper = new DatabaseHelper(this);

        nameInput = findViewById(R.id.et_any_name);
        urlInput = findViewById(R.id.et_url);

        findViewById(R.id.ll_btn_add).setOnClickListener(new SingleUrlClickListener(this, 0));

        findViewById(R.id.btn_list_single).setOnClickListener(new SingleUrlClickListener(this, 1));

        if (DeviceUtils.isTvBox(this)) {
            // On TV the list button is kept out of touch-mode focus, and focus starts on the name
            // field.
            findViewById(R.id.btn_list_single).setFocusableInTouchMode(false);
            nameInput.requestFocus();
        }

        getOnBackPressedDispatcher().addCallback(this, new w0_2(this, 3));
    }

    @Override
    public void onDestroy() {
        // A failure while closing is swallowed so super.onDestroy still runs.
        try {
            dbHelper.close();
        } catch (Exception e) {
            // ignore close failures
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back asks for exit confirmation rather than finishing directly.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && keyCode == KeyEvent.KEYCODE_BACK) {
            DialogHelper.showExitDialog(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Static and given the activity, so callers holding only that reference can use it. Passing
     * false hides the add icon and shows the progress bar. Passing true posts an ActivityRunnable
     * to the main thread 400 ms later, and the posted runnable keeps a reference to the activity
     * until it runs.
     */
    public static void setLoadingState(AddSingleURLActivity activity, boolean finished) {
        if (finished) {
            new Handler(Looper.getMainLooper()).postDelayed(new ActivityRunnable(activity, 0), 400);
        } else {
            activity.findViewById(R.id.iv_add).setVisibility(View.GONE);
            activity.findViewById(R.id.pb_add).setVisibility(View.VISIBLE);
        }
    }
}
