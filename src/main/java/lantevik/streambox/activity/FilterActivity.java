package lantevik.streambox.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.core.view.ViewCompat;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beeplayer.pro.R;

import java.util.ArrayList;

import app.adapter.CategoryAdapter;
import app.adapter.ChannelAdapter;
import app.handlers.EditorActionListener;
import app.handlers.FilterClickListener;
import app.handlers.FilterSelectionListener;
import app.handlers.InsetPaddingListener;
import app.handlers.PaginationScrollListener;
import app.loader.CategoryLoader;
import app.loader.LiveStreamLoader;
import app.media.MultiCallback;
import app.ui.SearchWatcher;
import callback.CategoryCallback;
import model.CategoryItem;
import model.LiveItem;

/**
 * Picks a live stream of the server's catalogue: live categories on one side, the selected
 * category's channels, loaded page by page, on the other. A picked channel is returned as the
 * "stream_id" extra with RESULT_OK.
 */
public class FilterActivity extends BaseActivity {

    /**
     * The server's live categories, filled once in onCreate; selectPosition only accepts indexes
     * into this list.
     */
    public final ArrayList<CategoryItem> categories = new ArrayList<>();
    /** Channels of the selected category, one page appended after the other. */
    public final ArrayList<LiveItem> itemList = new ArrayList<>();

    public CategoryAdapter categoryAdapter;
    public ChannelAdapter adapter;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public View emptyLayout;

    /**
     * Stays -1 until the first category is selected; loadData reads
     * categories.get(selectedPosition), so it must not run before a successful selectPosition.
     */
    public int selectedPosition = -1;
    /** Next page to load, from 1. */
    public int page = 1;
    /** Only mode 0 (a category's channels) loads further pages on scrolling. */
    public int viewMode;
    /** TRUE once a page came back empty: the category has no more channels. */
    public Boolean isOver = Boolean.FALSE;
    /** TRUE while the page being loaded is appended to the list already shown. */
    public Boolean isScroll = Boolean.FALSE;
    /**
     * Set TRUE by selectPosition before the first page is requested.
     */
    public Boolean isLoading = Boolean.FALSE;

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_filter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetPaddingListener(16));

        findViewById(R.id.iv_back_page).setOnClickListener(new FilterClickListener(this, 0));
        findViewById(R.id.iv_filter).setOnClickListener(new FilterClickListener(this, 1));
        // On a TV box the back icon is hidden and the back key (onKeyDown) closes the screen
        // instead.
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        progressBar = findViewById(R.id.pb_filter);
        emptyLayout = findViewById(R.id.ll_filter_empty);

        RecyclerView categoryList = findViewById(R.id.rv_category);
        categoryList.setLayoutManager(new LinearLayoutManager(this));
        categoryAdapter = new CategoryAdapter(this, categories, new FilterSelectionListener(this, 0));
        categoryList.setAdapter(categoryAdapter);

        recyclerView = findViewById(R.id.rv);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new PaginationScrollListener(this, layoutManager, 0));

        EditText search = findViewById(R.id.edt_search);
        search.setOnEditorActionListener(new EditorActionListener(this, 3));
        search.addTextChangedListener(new SearchWatcher(this, 4));

        new CategoryLoader(this, 1, new CategoryCallback() {
            @Override
            public void onStart() {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResult(ArrayList items, String status) {
                // The load may finish after the screen started closing; its views are then left
                // alone.
                if (isFinishing()) {
                    return;
                }
                progressBar.setVisibility(View.GONE);
                // A status other than "1", or no category at all, leaves the empty view; otherwise
                // the first category is selected so channels appear without a tap.
                if ("1".equals(status) && !items.isEmpty()) {
                    categories.addAll(items);
                    categoryAdapter.notifyDataSetChanged();
                    // Called after notifyDataSetChanged so the adapter already holds the row being
                    // marked.
                    selectPosition(0);
                } else {
                    setEmpty();
                }
            }
        }).execute();
    }

    /** Shows the channels of the category at position, from the first page. */
    public void selectPosition(int position) {
        // An out-of-range position does nothing and keeps the current selection and list.
        if (position < 0 || position >= categories.size()) {
            return;
        }
        selectedPosition = position;
        categoryAdapter.setSelectedPosition(position);
        // The old category's channels are removed before its first page arrives, so they are never
        // mixed with the new ones.
        itemList.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // Paging restarts for the new category: page 1, and a previous "no more channels" is
        // forgotten.
        page = 1;
        isOver = Boolean.FALSE;
        isLoading = Boolean.TRUE;
        loadData();
    }

    /** Loads the next page of the selected category; its result is handled by MultiCallback. */
    public void loadData() {
        // Page 1 replaces what is shown, later pages append; e.g. after two loaded pages page is 3
        // and isScroll is TRUE.
        isScroll = page > 1;
        // selectedPosition must be a valid index here, or get() throws.
        new LiveStreamLoader(this, page, categories.get(selectedPosition).id, 0,
                new MultiCallback(this, 10)).execute();
    }

    /** Shows the channel list, or the empty view when it has no channel. */
    public void setEmpty() {
        // Also used when no category loaded: itemList is then empty, so only the empty view shows.
        boolean empty = itemList.isEmpty();
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        emptyLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Finishing without setResult gives the caller RESULT_CANCELED, so no stream is picked.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
