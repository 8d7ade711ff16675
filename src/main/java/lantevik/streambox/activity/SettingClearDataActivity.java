/*
 * Lists data-clearing actions in a two-column grid. There is always a cache entry labelled with
 * the measured size of the app's cache folders, plus five more entries for the "one_ui" and
 * "stream" login types. onCreate measures the cache once with calculateDirSize, then refreshItems
 * builds the rows from that size. Item taps go through ConnectionCheckCallback. clearData shows a
 * progress dialog and posts a DispatchRunnable half a second later on the main thread. The
 * DatabaseHelper opened in onCreate is closed in onDestroy.
 */
package lantevik.streambox.activity;

import app.adapter.CastAdapter;
import app.compat.DispatchRunnable;

import model.SettingItem;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.FormatUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.handlers.InsetPaddingListener;
import app.settings.SessionPrefs;

import com.beeplayer.pro.R;
import com.bumptech.glide.d_2;

import theme.ThemeHelper;

import connection.ConnectionCheckCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

import lantevik.streambox.utils.helper.DatabaseHelper;

import ui.ActivityInitializer;

import viewcompat.ViewInsets;

public class SettingClearDataActivity extends BaseActivity {

    public String cacheSize;
    public SessionPrefs prefs;
    public DatabaseHelper cacheManager;
    public ProgressDialog progressDialog;
    /**
     * List of SettingItem rows shared with the adapter. refreshItems refills this same instance,
     * so the adapter keeps pointing at it.
     */
    public ArrayList items;
    public RecyclerView recyclerView;
    public Boolean isTvBox;
    public Boolean clearedLive = false, clearedMovies = false, clearedSeries = false, clearedMovieSeek = false,  clearedEpisodeSeek = false;
    public CastAdapter adapter;

    // Default Parameters
    public static final int
            DEFAULT_INDEX = 0;

    @Override
    public final int getLayoutResourceId() {
        return R.layout.activity_setting_clear_data;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);

        ThemeHelper.applyTheme(this);
        View view = findViewById(R.id.theme_bg);
        ViewInsets.setInsetsListener(view, new InsetPaddingListener(10));

        ActivityInitializer.initWindow(this);
        ActivityInitializer.initTheme(this);

        findViewById(R.id.theme_bg).setBackgroundResource(d_2.o(this));

        isTvBox = DeviceUtils.isTvBox(this);

        View iv_back_page = findViewById(R.id.iv_back_page);
        iv_back_page.setOnClickListener(gonext -> finish());
        if (isTvBox) {
            iv_back_page.setVisibility(View.GONE);
        }

        prefs = new SessionPrefs(this, 2);
        cacheManager = new DatabaseHelper(this);

        progressDialog = new ProgressDialog(this);
        items = new ArrayList();
        recyclerView = findViewById(R.id.rv);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        // The constructor already sets two columns, and this call sets the same count again.
        layoutManager.setSpanCount(2);
        recyclerView.setLayoutManager(layoutManager);

        try {
            // Internal and external cache folders are summed into one total, e.g. 3 MB plus 1 MB
            // is formatted as a single figure.
            long cacheSizeInBytes = calculateDirSize(getCacheDir()) + calculateDirSize(getExternalCacheDir());
            cacheSize = FormatUtils.formatFileSize(cacheSizeInBytes);
        } catch (Exception e) {
            // Any failure while sizing or formatting falls back to the fixed "0 MB" label.
            cacheSize = "0 MB";
        }

        refreshItems();
    }

    /**
     * Rebuilds the rows in place. The first call creates and attaches the adapter, and later calls
     * only notify it, so the cache row picks up a new cacheSize.
     */
    public final void refreshItems() {
        if (!items.isEmpty()) {
            items.clear();
        }
        items.add(new SettingItem(getResources().getString(R.string.clear_cache) + " " + cacheSize, R.drawable.ic_clean_code));
        // Other login types get only the cache row, so the list holds either one or six items.
        if (prefs.getLoginType().equals("one_ui") || prefs.getLoginType().equals("stream")) {
            items.add(new SettingItem(getResources().getString(R.string.clear_channels), R.drawable.ic_trash));
            items.add(new SettingItem(getResources().getString(R.string.clear_movies), R.drawable.ic_trash));
            items.add(new SettingItem(getResources().getString(R.string.clear_series), R.drawable.ic_trash));

            items.add(new SettingItem(getResources().getString(R.string.clear_playback_movies), R.drawable.ic_trash));
            items.add(new SettingItem(getResources().getString(R.string.clear_playback_episodes), R.drawable.ic_trash));
        }
        if (adapter == null) {
            adapter = new CastAdapter(items, new ConnectionCheckCallback(this, 28), DEFAULT_INDEX);
            recyclerView.setAdapter(adapter);
            if (isTvBox) {
                recyclerView.requestFocus();
            }
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    public final void clearData(String title, String desc) {
        // An empty title returns before the progress dialog is shown.
        if (title.isEmpty()) {
            return;
        }
        progressDialog.show();
        // The runnable runs 500 ms after the dialog is shown, on the main looper, so it can touch
        // views directly.
        new Handler(Looper.getMainLooper()).postDelayed(new DispatchRunnable(SettingClearDataActivity.this, title, desc, 24), 500);
    }

    /**
     * Sums file lengths under dir recursively. A null dir, or a listFiles result of null, raises
     * an exception that is caught and gives 0 for that level. Example: a folder with a 1000-byte
     * file and a subfolder holding 500 bytes returns 1500.
     */
    public static long calculateDirSize(File dir) {
        long size = 0;
        try {
            for (File file : Objects.requireNonNull(dir.listFiles())) {
                if (file != null && file.isDirectory()) {
                    size += calculateDirSize(file);
                } else if (file != null && file.isFile()) {
                    size += file.length();
                }
            }
        } catch (Exception e) {
            // keep the size counted so far
        }
        return size;
    }

    @Override
    public final void onDestroy() {
        try {
            // Exceptions from close are swallowed so that super.onDestroy still runs.
            cacheManager.close();
        } catch (Exception e) {
            // closing failures are ignored
        }
        super.onDestroy();
    }
}
