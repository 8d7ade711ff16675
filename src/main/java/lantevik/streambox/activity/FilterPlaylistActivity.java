package lantevik.streambox.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beeplayer.pro.R;

import java.util.ArrayList;

import app.adapter.CategoryAdapter;
import app.adapter.ChannelAdapter;
import app.handlers.FilterPlaylistCallback;
import app.handlers.FilterPlaylistClickListener;
import app.handlers.FilterPlaylistLoader;
import app.handlers.FilterPlaylistRunnable;
import app.handlers.InsetPaddingListener;
import app.handlers.PaginationScrollListener;
import app.loader.CategoryLoader;
import callback.LiveCallback;
import model.CategoryItem;
import model.LiveItem;

/**
 * Picks a stream of the user's playlist: the playlist's groups on one side, the selected group's
 * streams, loaded page by page, on the other. A picked stream is returned as the "stream_id" extra
 * with RESULT_OK (FilterPlaylistCallback).
 */
public class FilterPlaylistActivity extends BaseActivity {

    /** The playlist's groups; filled by MultiCallback kind 11, which also sets adapter. */
    public final ArrayList<CategoryItem> categoryList = new ArrayList<>();
    public final ArrayList<LiveItem> streamList = new ArrayList<>();

    /**
     * Null until MultiCallback kind 11 sets it; selectCategory dereferences it, so groups must be
     * loaded first.
     */
    public CategoryAdapter adapter;
    /** The group list. */
    public RecyclerView recyclerView;
    public ProgressDialog progressDialog;
    /**
     * The selected group's name, which CategoryLoader loads the streams by.
     */
    public String categoryName;
    public int selectedPosition;

    /** Next page to load, from 1. */
    public int page = 1;
    /** TRUE once a page came back empty: the group has no more streams. */
    public Boolean isOver = Boolean.FALSE;
    /** TRUE while the page being loaded is appended to the list already shown. */
    public Boolean isScroll = Boolean.FALSE;
    public Boolean isLoading = Boolean.FALSE;

    private RecyclerView streamRecycler;
    private ChannelAdapter streamAdapter;
    private View emptyLayout;
    private View progressBar;

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_filter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetPaddingListener(18));
        findViewById(R.id.theme_bg).setBackgroundResource(com.bumptech.glide.d_2.o(this));

        findViewById(R.id.iv_back_page).setOnClickListener(new FilterPlaylistClickListener(this, 0));
        findViewById(R.id.iv_filter).setOnClickListener(new FilterPlaylistClickListener(this, 1));
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        progressDialog = new ProgressDialog(this);
        emptyLayout = findViewById(R.id.ll_filter_empty);
        progressBar = findViewById(R.id.pb_filter);

        recyclerView = findViewById(R.id.rv_category);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        streamRecycler = findViewById(R.id.rv);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        streamRecycler.setLayoutManager(layoutManager);
        streamRecycler.addOnScrollListener(new PaginationScrollListener(this, layoutManager, 1));

        // Posted to the main thread's queue, so the load starts after onCreate has returned and
        // all views are set up.
        new Handler(Looper.getMainLooper()).post(new FilterPlaylistLoader(this, 0));
    }

    /** Marks the group at position as selected and shows its streams from the first page. */
    public void selectCategory(int position) {
        // An out-of-range position does nothing and keeps the current selection.
        if (position < 0 || position >= categoryList.size()) {
            return;
        }
        selectedPosition = position;
        categoryName = categoryList.get(position).name;
        adapter.setSelectedPosition(position);
        // loadStreams expects the paging state already reset when this reaches it.
        new FilterPlaylistRunnable(this, position, 0).run();
    }

    /** Shows the selected group's first page; the paging state was reset by the caller. */
    public void loadStreams() {
        // Cleared in onResult whatever the outcome.
        isLoading = Boolean.TRUE;
        // Lets the shown list follow streamList, which may have been emptied for the new group.
        if (streamAdapter != null) {
            streamAdapter.notifyDataSetChanged();
        }
        loadData();
    }

    /** Loads the next page of the selected group's streams. */
    public void loadData() {
        // Page 1 gets a new adapter, later pages only an insertion notice; e.g. page 3 is
        // appended.
        isScroll = page > 1;
        new CategoryLoader(this, page, categoryName, new LiveCallback() {
            @Override
            public void onStart() {
                // While paging the list stays visible; the spinner and the empty view change only
                // when nothing is shown yet.
                if (streamList.isEmpty()) {
                    progressBar.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onResult(ArrayList items, String status) {
                // The load may finish after the screen started closing; its views are then left
                // alone.
                if (isFinishing()) {
                    return;
                }
                progressBar.setVisibility(View.GONE);
                if ("1".equals(status) && !items.isEmpty()) {
                    streamList.addAll(items);
                    // Advances only on a non-empty page; a failed or empty page sets isOver
                    // instead, which ends paging for this group.
                    page++;
                    // A first page, or no adapter yet, binds a new adapter to the whole list.
                    if (Boolean.FALSE.equals(isScroll) || streamAdapter == null) {
                        streamAdapter = new ChannelAdapter(FilterPlaylistActivity.this, streamList,
                                new FilterPlaylistCallback(FilterPlaylistActivity.this, 1), R.layout.row_list_live);
                        streamRecycler.setAdapter(streamAdapter);
                    } else {
                        // Only the new rows are announced; e.g. 20 shown and 10 arriving give a
                        // range from 20 of 10 items.
                        streamAdapter.notifyItemRangeInserted(streamList.size() - items.size(), items.size());
                    }
                } else {
                    isOver = Boolean.TRUE;
                }
                // Visibility is settled after every result, so an empty first page shows the empty
                // view.
                streamRecycler.setVisibility(streamList.isEmpty() ? View.GONE : View.VISIBLE);
                emptyLayout.setVisibility(streamList.isEmpty() ? View.VISIBLE : View.GONE);
                isLoading = Boolean.FALSE;
            }
        }).execute();
    }

    /** The playlist has no group: only the empty view is shown. */
    public void setEmpty() {
        // The group list stays visible only when it has entries; the stream list is always hidden.
        recyclerView.setVisibility(categoryList.isEmpty() ? View.GONE : View.VISIBLE);
        streamRecycler.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        // Cancelled so the dialog does not outlive the activity's window.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        super.onDestroy();
    }
}
