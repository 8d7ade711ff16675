package lantevik.streambox.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupMenu;

import androidx.core.view.ViewCompat;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beeplayer.pro.R;

import java.util.ArrayList;

import app.adapter.EpisodeAdapter;
import app.handlers.ActivityTask;
import app.handlers.FilterCategoryToggleTask;
import app.handlers.InsetPaddingListener;
import app.ui.SearchWatcher;
import lantevik.streambox.utils.helper.DatabaseHelper;
import lantevik.streambox.utils.helper.PreferenceHelper;
import model.CategoryItem;

/**
 * Lets the user show, hide and lock the categories of one page type (extra "cat_type": "live",
 * "movie" or "series"; live otherwise). Changes are saved when the screen closes, and the caller
 * gets RESULT_OK with data when something changed, so it reloads its categories.
 */
public class FilterCategoriesActivity extends BaseActivity {

    public static final int requestCode = 0;

    public String pageType;
    public PreferenceHelper dataHelper;
    public DatabaseHelper dbHelper;
    public final ArrayList<CategoryItem> categories = new ArrayList<>();

    public EpisodeAdapter adapter;
    public RecyclerView recyclerView;
    public FrameLayout emptyContainer;
    public ProgressDialog progressDialog;
    public CategoryMenu categoryMenu;

    /** A category changed since the last save. */
    public boolean dirty;
    /** A category changed while the screen was open; the caller must reload. */
    public boolean resultChanged;

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_catch_up;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetPaddingListener(17));
        findViewById(R.id.theme_bg).setBackgroundResource(com.bumptech.glide.d_2.o(this));

        String type = getIntent().getStringExtra("cat_type");
        // A missing extra falls back to "live".
        pageType = type == null ? "live" : type;
        dataHelper = new PreferenceHelper(this);
        dbHelper = new DatabaseHelper(this);
        progressDialog = new ProgressDialog(this);
        categoryMenu = new CategoryMenu(this);

        findViewById(R.id.iv_back_page).setOnClickListener(v -> finish());
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }
        emptyContainer = findViewById(R.id.fl_empty);
        recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        EditText search = findViewById(R.id.edt_search);
        search.setVisibility(View.VISIBLE);
        search.addTextChangedListener(new SearchWatcher(this, 5));

        new ActivityTask(this, 5).execute();
    }

    /** Shows the list, or the "empty" view when the page type has no category. */
    public void updateEmptyView() {
        if (categories.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            // Cleared first so repeated calls leave a single empty view in the container.
            emptyContainer.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent, so the row's root layout_ attributes are not applied.
            View emptyView = inflater.inflate(R.layout.row_empty, null);
            emptyView.findViewById(R.id.tv_empty_msg_sub).setVisibility(View.GONE);
            emptyContainer.addView(emptyView);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
            // On a TV box focus goes to the list so the remote can move through it at once.
            if (DeviceUtils.isTvBox(this)) {
                recyclerView.requestFocus();
            }
        }
    }

    /** Saves the changed flags and order, and tells the caller to reload. */
    @Override
    public void finish() {
        // Saving happens here, so both the back icon and the back key save; a close that does not
        // go through finish() saves nothing.
        if (dirty) {
            dbHelper.saveCategorySettings(categories, pageType);
            // Cleared so a second finish() call does not save again.
            dirty = false;
        }
        if (resultChanged) {
            // Without a change no result is set and the caller gets RESULT_CANCELED; the extra
            // tells it which page type to reload.
            setResult(RESULT_OK, new Intent().putExtra("cat_type", pageType));
        }
        super.finish();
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

    /**
     * The long-press menu of a category: "show" for a hidden one, and lock or unlock. The choice
     * runs as FilterCategoryToggleTask (kind 0 shows, kind 1 toggles the lock).
     */
    public static final class CategoryMenu {

        /**
         * Item ids; any id other than ITEM_SHOW runs as kind 1, the lock toggle.
         */
        private static final int ITEM_SHOW = 1;
        private static final int ITEM_LOCK = 2;

        private final FilterCategoriesActivity activity;

        public CategoryMenu(FilterCategoriesActivity activity) {
            this.activity = activity;
        }

        public void show(View anchor, CategoryItem category) {
            PopupMenu popup = new PopupMenu(activity, anchor);
            // Only a hidden category is offered "show"; this menu has no "hide" item.
            if (category.hidden) {
                popup.getMenu().add(Menu.NONE, ITEM_SHOW, Menu.NONE, R.string.filter_cat_show);
            }
            popup.getMenu().add(Menu.NONE, ITEM_LOCK, Menu.NONE,
                    category.locked ? R.string.filter_cat_unlock : R.string.filter_cat_lock);
            popup.setOnMenuItemClickListener(item -> {
                // Posted to the list's queue, so the task runs after the popup's click handling
                // has returned.
                activity.recyclerView.post(new FilterCategoryToggleTask(activity, category,
                        item.getItemId() == ITEM_SHOW ? 0 : 1));
                // True marks the click as handled.
                return true;
            });
            popup.show();
        }
    }
}
