/*
 * Screen that lists the channels of one catch-up group. onCreate reads the group id, sets up the
 * back icon, the progress dialog, the preference helper and a vertical list, and then starts
 * ActivityTask kind 2. listHolder is declared here but not assigned in this class. updateEmptyView
 * decides from the items list whether the list or the empty placeholder is visible. Both the Back
 * key and the back icon close the screen.
 */
package lantevik.streambox.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beeplayer.pro.R;

import java.util.ArrayList;

import app.handlers.ActivityTask;
import app.handlers.InsetPaddingListener;
import holder.ListHolder;
import lantevik.streambox.utils.helper.PreferenceHelper;
import model.LiveItem;

/**
 * Lists the live channels with catch-up of one catch-up group (the "stream_id" extra); a click
 * opens the channel's catch-up guide. The list is loaded by ActivityTask kind 2.
 */
public class CatchUpLiveActivity extends BaseActivity {

    public static final int requestCode = 0;

    /** The catch-up group whose channels are listed. */
    public String streamId;
    public PreferenceHelper dbHelper;
    /**
     * Starts empty. updateEmptyView looks only at whether it has entries, so it should be filled
     * before that method is called.
     */
    public final ArrayList<LiveItem> items = new ArrayList<>();

    public ListHolder listHolder;
    public RecyclerView recyclerView;
    public ProgressDialog progressDialog;
    public FrameLayout emptyContainer;

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_catch_up;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetPaddingListener(4));
        findViewById(R.id.theme_bg).setBackgroundResource(com.bumptech.glide.d_2.o(this));

        findViewById(R.id.iv_back_page).setOnClickListener(v -> finish());
        // On a TV box the remote's Back key already closes the screen through onKeyDown, so the
        // on-screen back icon is hidden.
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        // This is null when the extra is missing, and nothing in this class checks for that.
        streamId = getIntent().getStringExtra("stream_id");
        progressDialog = new ProgressDialog(this);
        dbHelper = new PreferenceHelper(this);

        emptyContainer = findViewById(R.id.fl_empty);
        recyclerView = findViewById(R.id.rv);
        // A RecyclerView without a layout manager lays out no rows, so one is set before the task
        // is started.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Started last, once every field above has been set.
        new ActivityTask(this, 2).execute();
    }

    /**
     * Shows the list, or the "empty" view when nothing was found; the empty view is inflated anew
     * into the cleared container each time.
     */
    public void updateEmptyView() {
        if (items.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            // Cleared first so that repeated calls do not stack several empty views in the
            // container.
            emptyContainer.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent, so the root layout parameters of row_empty are dropped
            // and the container's defaults apply.
            View emptyView = inflater.inflate(R.layout.row_empty, null);
            emptyView.findViewById(R.id.tv_empty_msg_sub).setVisibility(View.GONE);
            emptyContainer.addView(emptyView);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
            if (DeviceUtils.isTvBox(this)) {
                // On a TV box the list takes focus so the remote can move through the rows
                // straight away.
                recyclerView.requestFocus();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down event of Back is handled here; returning true stops the default
        // handling from also running.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        // The dialog is cancelled before the activity is destroyed so that it is not left attached
        // to a window that no longer exists.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        super.onDestroy();
    }
}
