/*
 * Screen that shows downloaded files in a five-column grid. onCreate locks the screen to
 * landscape, applies the theme and window set-up, opens the database helper and starts
 * ActivityTask kind 4. updateEmptyView chooses between the grid and an empty placeholder based on
 * the downloads list. onDestroy cancels the progress dialog and closes the database helper. Back
 * finishes the screen, while Home is handed to d_2.w.
 */
package lantevik.streambox.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.handlers.ActivityTask;
import app.handlers.InsetPaddingListener;

import com.beeplayer.pro.R;
import com.bumptech.glide.d_2;

import java.util.ArrayList;

import lantevik.streambox.utils.helper.DatabaseHelper;

import model.DownloadItem;

import setup.ActivityInitializer;
import theme.ThemeHelper;

/**
 * Lists the movies and episodes downloaded to the device; ActivityTask pairs the stored download
 * records with the files found in the download folder, and a click plays the file.
 */
public class DownloadActivity extends BaseActivity {

    public DatabaseHelper dbHelper;
    public ProgressDialog progressDialog;
    public RecyclerView recyclerView;
    public FrameLayout emptyView;
    /** Downloads whose file exists; filled by ActivityTask. */
    public final ArrayList<DownloadItem> downloads = new ArrayList<>();

    @Override
    public final int getLayoutResourceId() {
        return R.layout.activity_download;
    }

    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        // Landscape is requested before super.onCreate, ahead of any layout work.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(bundle);
        ThemeHelper.applyTheme(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetPaddingListener(10));
        ActivityInitializer.setupWindow(this);
        ActivityInitializer.setupScreen(this);

        findViewById(R.id.theme_bg).setBackgroundResource(d_2.o(this));

        findViewById(R.id.iv_back_page).setOnClickListener(v -> finish());
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        // Kept open for the lifetime of the screen and closed in onDestroy.
        dbHelper = new DatabaseHelper(this);
        progressDialog = new ProgressDialog(this);

        emptyView = findViewById(R.id.fl_empty);
        recyclerView = findViewById(R.id.rv);
        // The column count is fixed at five, which matches the locked landscape orientation.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));

        // Started only after the grid, the empty container, the dialog and the database helper
        // exist.
        new ActivityTask(this, 4).execute();
    }

    /** Shows the list, or the empty placeholder when nothing was downloaded. */
    public final void updateEmptyView() {
        // When downloads is empty the grid is hidden and the placeholder is rebuilt.
        if (downloads.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            // Cleared first so that repeated calls leave only one placeholder in the container.
            emptyView.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent, so the container's default layout parameters apply to the
            // placeholder.
            @SuppressLint("InflateParams") View empty = inflater.inflate(R.layout.row_empty, null);
            // The secondary message line is hidden, so only the main empty text is shown.
            empty.findViewById(R.id.tv_empty_msg_sub).setVisibility(View.GONE);
            emptyView.addView(empty);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onDestroy() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        // Closing is wrapped so that an exception cannot stop super.onDestroy from running.
        try {
            dbHelper.close();
        } catch (Exception ignored) {
            // closing is best effort
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        } else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_HOME) {
            d_2.w(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
