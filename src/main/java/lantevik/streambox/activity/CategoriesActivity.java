/*
 * Shows a landscape screen that lays categories out in a two-column grid and switches between that
 * grid and an empty-state placeholder. onCreate applies the theme and window setup, builds the
 * preference, session and MainHelper objects, prepares the grid, and starts an ActivityTask as its
 * last step. updateEmptyState reads the shared categories list to decide which view is visible, so
 * the list must be filled before it is called. The back key closes the screen.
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
import androidx.nemosofts.material.BackClickListener;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CatchUpCategoryAdapter;
import androidx.recyclerview.widget.DefaultItemAnimator;
import app.handlers.ActivityTask;
import handlers.CategoryRowHandler;
import app.handlers.InsetPaddingListener;
import app.settings.SessionPrefs;
import setup.ActivityInitializer;
import theme.ThemeHelper;

import com.beeplayer.pro.R;
import com.bumptech.glide.d_2;

import java.util.ArrayList;

import lantevik.streambox.utils.helper.MainHelper;
import lantevik.streambox.utils.helper.PreferenceHelper;

public class CategoriesActivity extends BaseActivity {

    public RecyclerView categoriesView;
    public FrameLayout emptyContainer;

    public ArrayList categories;
    public CatchUpCategoryAdapter animator;

    public ProgressDialog progressDialog;
    public PreferenceHelper dataHelper;
    public SessionPrefs adapter;
    public MainHelper categoryHelper;

    @Override
    public final int getLayoutResourceId() {
        return R.layout.activity_categories;
    }

    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        // Orientation is requested before super.onCreate, ahead of the layout and theme being
        // applied.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(bundle);
        ThemeHelper.applyTheme(this);

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg),
                new InsetPaddingListener(5));

        ActivityInitializer.setupWindow(this);
        ActivityInitializer.setupScreen(this);

        findViewById(R.id.theme_bg).setBackgroundResource(d_2.o(this));

        findViewById(R.id.iv_back_page).setOnClickListener(new BackClickListener(this, 11));

        // On TV box devices the back key handled in onKeyDown is used instead, so the on-screen
        // back button is removed.
        if(DeviceUtils.isTvBox(this)){
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        progressDialog = new ProgressDialog(this);
        dataHelper = new PreferenceHelper(this);
        adapter = new SessionPrefs(this, 2);
        categoryHelper = new MainHelper(this, new CategoryRowHandler(this));

        categories = new ArrayList<>();

        emptyContainer = findViewById(R.id.fl_empty);
        categoriesView =  findViewById(R.id.rv);
        // Two columns fill row by row, e.g. the fifth category starts the third row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setSpanCount(2);
        categoriesView.setLayoutManager(layoutManager);
        categoriesView.setItemAnimator(new DefaultItemAnimator());

        // Started only after every field and view above has been assigned.
        new ActivityTask(this, 3).execute();
    }

    @Override
    public final void onDestroy() {
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // cancelled first.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        super.onDestroy();
    }

    public final void updateEmptyState() {
        if (categories.isEmpty()) {
            categoriesView.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            // Clearing first keeps repeated calls from stacking several empty rows in the
            // container.
            emptyContainer.removeAllViews();
            LayoutInflater internalInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent and then added to the container explicitly; the subtitle
            // line is hidden so only the main message shows.
            @SuppressLint("InflateParams") View emptyView = internalInflater.inflate(R.layout.row_empty, null);
            emptyView.findViewById(R.id.tv_empty_msg_sub).setVisibility(View.GONE);
            emptyContainer.addView(emptyView);
        } else {
            categoriesView.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
            // On TV box devices focus moves to the grid so key navigation starts there.
            if(DeviceUtils.isTvBox(this)){
                categoriesView.requestFocus();
            }
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only ACTION_DOWN events of the back or home key are consumed by returning true; every
        // other key falls through to the default handling.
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
