/*
 * Lists catch-up categories in a two-column grid. onCreate prepares the views, helpers, progress
 * dialog and an empty items list, then starts an ActivityTask for this activity. updateEmptyState
 * shows either the grid or an empty-state view, depending on whether items holds anything. Back
 * finishes the screen, and onDestroy cancels the progress dialog if it is still showing.
 */
package lantevik.streambox.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CatchUpCategoryAdapter;
import app.handlers.ActivityTask;
import app.handlers.CatchUpCallbacks;
import app.handlers.InsetPaddingListener;

import com.beeplayer.pro.R;
import com.bumptech.glide.d_2;

import androidx.activity.EdgeToEdge;

import androidx.recyclerview.widget.DefaultItemAnimator;

import java.util.ArrayList;

import lantevik.streambox.utils.helper.MainHelper;
import lantevik.streambox.utils.helper.PreferenceHelper;

import androidx.core.view.ViewCompat;

import ui.ActivityInitializer;

public class CatchUpActivity extends BaseActivity {

    public MainHelper adapter;
    public PreferenceHelper dbHelper;

    /**
     * Starts empty in onCreate; updateEmptyState reads it to decide between the grid and the empty
     * view.
     */
    public ArrayList items;

    public CatchUpCategoryAdapter listener;

    public RecyclerView recyclerView;
    public ProgressDialog progressDialog;
    public FrameLayout emptyContainer;

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_catch_up;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);

        EdgeToEdge.enable(this);

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetPaddingListener(2));

        ActivityInitializer.setupWindow(this);
        ActivityInitializer.setupScreen(this);

        findViewById(R.id.theme_bg).setBackgroundResource(d_2.o(this));

        findViewById(R.id.iv_back_page).setOnClickListener(v -> finish());

        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        progressDialog = new ProgressDialog(this);
        dbHelper = new PreferenceHelper(this);
        adapter = new MainHelper(this, new CatchUpCallbacks(this));

        items = new ArrayList<>();

        emptyContainer = findViewById(R.id.fl_empty);
        recyclerView = findViewById(R.id.rv);
        // Two columns per row; changing the span count changes the grid width for every category.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Started last so the views, helpers and list it may touch already exist.
        new ActivityTask(this, 0).execute();
    }

    @Override
    public void onDestroy() {
        // Cancelling a dialog that is still open before teardown keeps its window from outliving
        // the activity.
        if (progressDialog != null && progressDialog.isShowing()){
            progressDialog.cancel();
        }
        super.onDestroy();
    }

    public void updateEmptyState() {
        // removeAllViews before adding stops repeated calls from stacking several empty views. The
        // sub-message line is hidden so only the main message shows.
        if (items.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            emptyContainer.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with a null parent, so the layout params on the row's root are not applied
            // inside the frame.
            View emptyView = inflater.inflate(R.layout.row_empty, null);
            emptyView.findViewById(R.id.tv_empty_msg_sub).setVisibility(View.GONE);
            emptyContainer.addView(emptyView);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
            // On TV, focus moves to the grid so the remote can move between items at once.
            if (DeviceUtils.isTvBox(this)) {
                recyclerView.requestFocus();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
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
