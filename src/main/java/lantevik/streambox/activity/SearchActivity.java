/*
 * Search screen for one content category, chosen by the "page" string extra of the launching
 * intent. onCreate locks the screen to landscape, applies theming and window insets, wires the
 * back and search buttons and the text field's editor action, and sets up a grid for results.
 * performSearch reads the typed query and starts the background task and result callback that
 * match the category. showEmptyView switches between the results grid and an empty-state
 * placeholder. performSearch and showEmptyView rely on fields that only onCreate assigns, so they
 * must run after it.
 */
package lantevik.streambox.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.core.view.ViewCompat;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beeplayer.pro.R;

import com.bumptech.glide.d_2;

import theme.ThemeHelper;

import androidx.recyclerview.widget.DefaultItemAnimator;

import app.media.MultiCallback;

import app.handlers.InsetPaddingListener;
import app.handlers.EditorActionListener;
import app.handlers.SearchClickListener;
import app.handlers.SearchCallback;

import setup.ActivityInitializer;

import app.loader.DetailsTask;
import app.loader.DataLoadTask;

public class SearchActivity extends BaseActivity {

    /**
     * Holds the "page" extra; it is null when the intent carried none, and performSearch would
     * then throw a NullPointerException on its switch.
     */
    public String pageType;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public FrameLayout emptyLayout;
    public EditText searchInput;

    @Override
    public final int getLayoutResourceId() {
        return R.layout.activity_search;
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);

        ThemeHelper.applyTheme(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetPaddingListener(5));
        ActivityInitializer.setupWindow(this);
        ActivityInitializer.setupTheme(this);

        findViewById(R.id.theme_bg).setBackgroundResource(d_2.o(this));
        findViewById(R.id.iv_back_page).setOnClickListener(new SearchClickListener(this, 0));
        // On TV boxes the on-screen back arrow is hidden and the remote's back key, handled in
        // onKeyDown, closes the screen instead.
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        pageType = getIntent().getStringExtra("page");
        progressBar = findViewById(R.id.pb);
        emptyLayout = findViewById(R.id.fl_empty);

        findViewById(R.id.iv_search).setOnClickListener(new SearchClickListener(this, 1));
        recyclerView = findViewById(R.id.rv);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        // The span of 1 given to the constructor is replaced here: 6 columns on TV boxes, 5
        // elsewhere.
        gridLayoutManager.setSpanCount(DeviceUtils.isTvBox(this) ? 6 : 5);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        searchInput = findViewById(R.id.edt_search);
        searchInput.setOnEditorActionListener(new EditorActionListener(this, 6));
        // On TV boxes the search field gets initial focus, so remote input lands there without
        // first navigating to it.
        if (DeviceUtils.isTvBox(this)) {
            searchInput.requestFocus();
        }
    }

    // Starts the search task matching the page this screen was opened from
    public final void performSearch(){
        // Movie and MoviePlaylist use the same task type and callback and differ only in the
        // boolean flag, as do Live and LivePlaylist; Series uses a different task type. Any other
        // value, such as a misspelled extra, starts no search.
        switch (pageType){
            case "Movie":
                new DetailsTask(this, false, searchInput.getText().toString(), new MultiCallback(this, 18)).execute();
                break;
            case "Series":
                new DataLoadTask(this, searchInput.getText().toString(), new SearchCallback(this, 0)).execute();
                break;
            case "Live":
                new DetailsTask(this, false, searchInput.getText().toString(), new SearchCallback(this, 1)).execute();
                break;
            case "MoviePlaylist":
                new DetailsTask(this, true, searchInput.getText().toString(), new MultiCallback(this, 18)).execute();
                break;
            case "LivePlaylist":
                new DetailsTask(this, true, searchInput.getText().toString(), new SearchCallback(this, 1)).execute();
                break;
            default:
                break;
        }
    }

    public final void showEmptyView(Boolean is_ListEmpty) {
        // Only an explicit FALSE shows the list; TRUE and null both show the empty state.
        if (Boolean.FALSE.equals(is_ListEmpty)) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            // Clearing the container first keeps repeated empty results from stacking several
            // placeholder rows.
            emptyLayout.removeAllViews();
            LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View vi = li.inflate(R.layout.row_empty, null);
            // Only the main empty message stays visible; the secondary line is hidden.
            vi.findViewById(R.id.tv_empty_msg_sub).setVisibility(View.GONE);
            emptyLayout.addView(vi);
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen at once and consumes the event, so the base class never handles
        // it.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        } else if(event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_HOME) {
            d_2.w(this);
            return true;
        }
        // Every key other than back and home falls through to the default handling.
        return super.onKeyDown(keyCode, event);
    }


    public static final int requestCode = 0;
}
