/*
 * Shows live TV as a category list beside a channel grid. The first download of the catalogue runs
 * through CategoryLoadTask with a LiveFragmentCallback, and its success stores a "date_tv"
 * timestamp. Once that timestamp is set, loadContent reads categories through CategoryLoader
 * instead. Picking a category cancels the running fetch, clears the grid and posts a
 * LiveFragmentTask, which clears the loading flag and calls playSelected; that method checks the
 * lock and adult rules and then starts a LiveStreamLoader. The helper classes in this package read
 * and write the public fields directly, so those fields are the shared state of the screen.
 */
package ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.nemosofts.material.IconView;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.NetworkUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beeplayer.pro.R;

import androidx.recyclerview.widget.DefaultItemAnimator;

import java.util.ArrayList;

import app.adapter.CategoryAdapter;
import app.adapter.ChannelAdapter;

import app.callbacks.CallbackAdapter;
import app.callbacks.DialogHelper;

import model.CategoryItem;

import app.loader.CategoryLoadTask;
import app.loader.CategoryLoader;
import app.loader.LiveStreamLoader;

import app.settings.SessionPrefs;

import app.ui.AppUtils;
import app.ui.GridScrollListener;

import lantevik.streambox.utils.helper.MainHelper;

public class LiveFragment extends Fragment {
    /**
     * Main-thread handler on which the progress runnables repost themselves.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Shared progress counter from 0 to 100. LiveProgressRunnable advances it, and it is reset
     * only when a download starts.
     */
    public int progressValue = 0;

    public View rootView;
    /**
     * Id of the category whose channels are being fetched; onUnlocked looks it up in categories.
     */
    public String categoryId = "0";
    public ProgressBar loadingBar, downloadProgress;
    public IconView downloadButton;
    public FrameLayout emptyContainer;
    public ProgressDialog progressDialog;
    public ChannelAdapter adapter;
    public CategoryAdapter categoryAdapter;
    public RecyclerView channelView, categoryView;
    public LiveStreamLoader fetchTask;
    public ArrayList channels;
    public ArrayList<CategoryItem> categories;
    public MainHelper helper;
    public SessionPrefs prefs;
    /**
     * While this is TRUE, LiveFragmentCallback.onResult drops incoming results. It is set before a
     * category switch and after each accepted result.
     */
    public Boolean loading = false;
    public int pageFlag = 0;
    /**
     * Index into categories that playSelected reads. Because it starts at 1, the list must hold at
     * least two entries before playSelected runs.
     */
    public int selectedIndex = 1;
    public boolean isLoaded = false;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_live, container, false);
        progressDialog = new androidx.nemosofts.material.ProgressDialog(requireContext());
        helper = new MainHelper(requireActivity(), new LiveFragmentListener(this, 0));
        prefs = new SessionPrefs(requireContext(), 2);
        channels = new ArrayList<>();
        categories = new ArrayList<>();

        loadingBar = rootView.findViewById(R.id.pb);
        emptyContainer = rootView.findViewById(R.id.fl_empty);
        channelView = rootView.findViewById(R.id.rv);
        categoryView = rootView.findViewById(R.id.rv_cat);
        downloadButton = rootView.findViewById(R.id.btn_download);
        downloadProgress = rootView.findViewById(R.id.pb_download);

        // The button hides itself first so a second tap cannot start another download.
        downloadButton.setOnClickListener(v -> {
            downloadButton.setVisibility(View.GONE);
            loadContent();
        });

        Context context = requireContext();
        GridLayoutManager manager = new GridLayoutManager(context, 1);
        // Six columns on a TV box and five elsewhere; onResult sizes its inserted range from this
        // count.
        manager.setSpanCount(DeviceUtils.isTvBox(context) ? 6 : 5);
        channelView.setLayoutManager(manager);
        channelView.setItemAnimator(new DefaultItemAnimator());
        channelView.addOnScrollListener(new GridScrollListener(manager));

        categoryView.setLayoutManager(new LinearLayoutManager(requireContext(),
                LinearLayoutManager.VERTICAL, false));
        categoryView.setItemAnimator(new DefaultItemAnimator());
        return rootView;
    }

    /**
     * With downloading true, the bar restarts at 0 and climbs to 50 in 20 ms steps. With false, it
     * climbs from the current counter up to 100 in 10 ms steps and then hides.
     */
    public static void animateProgress(LiveFragment owner, boolean downloading) {
        if (downloading) {
            owner.downloadProgress.setVisibility(View.VISIBLE);
            owner.progressValue = 0;
            owner.downloadProgress.setProgress(owner.progressValue);
            owner.handler.postDelayed(new LiveProgressRunnable(owner, 0), 20);
        } else {
            owner.handler.postDelayed(new LiveProgressRunnable(owner, 1), 10);
        }
    }

    public final void loadContent() {
        if (getActivity() == null) return;
        // A saved "date_tv" timestamp means the catalogue was downloaded before, so categories are
        // read without a network check.
        if (!prefs.getPref("date_tv").isEmpty()) {
            (rootView.findViewById(R.id.ll_live_view)).setVisibility(View.VISIBLE);
            new CategoryLoader(requireContext(),1,new CallbackAdapter(this, 4)).execute();
        }else{
            // Only a fresh download needs the network; without a connection the dialog is
            // dismissed and the user is told.
            if (!NetworkUtils.isConnected(requireContext())) {
                progressDialog.dismiss();
                Toasty.makeText(requireActivity(), getString(R.string.err_internet_not_connected), 0);
                return;
            }
            new CategoryLoadTask(requireActivity(),new LiveFragmentCallback(this, 0),0).execute();
        }
    }

    @Override
    public final void onDestroy() {
        // Cancelling the dialog here keeps a showing dialog from outliving the fragment.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        super.onDestroy();
    }

    public final void playSelected() {
        // Locked or adult categories go through a PIN dialog whose listener kind 3 handles the
        // unlock. Other categories start the channel fetch on the next main-loop turn.
        CategoryItem category = categories.get(selectedIndex);
        if (!category.locked && !AppUtils.isAdultContent(category.name)) {
            new Handler(Looper.getMainLooper()).postDelayed(new LiveFragmentTask(this, 0), 0);
        }else{
            DialogHelper.showPinDialog(requireContext(), selectedIndex,new LiveFragmentListener(this, 3));
        }
    }

    public final void selectCategory(int position) {
        // Out-of-range positions are ignored and change nothing.
        if (position >= 0 && position < categories.size()) {
            selectedIndex = position;
            categoryId = categories.get(position).id;
            categoryAdapter.setSelectedPosition(position);
            // Cancels the running fetch so its channels do not mix with those of the new category.
            if (fetchTask != null) {
                fetchTask.cancel();
            }
            // Set before clearing so that results still arriving are dropped. LiveFragmentTask
            // kind 1 clears it just before playSelected.
            loading = true;
            if (!channels.isEmpty()) {
                channels.clear();
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            // The page type derived here is passed to LiveStreamLoader and to the player as
            // "isPage".
            pageFlag = AppUtils.parseItemType(position, categories);
            new Handler(Looper.getMainLooper()).postDelayed(new LiveFragmentTask(this, 1), 0);
        }
    }

    public final void updateEmptyState() {
        if (!channels.isEmpty()) {
            channelView.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
        }else{
            channelView.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            // Old children are removed first, so repeated empty states show a single row_empty
            // view instead of a stack of them.
            emptyContainer.removeAllViews();
            emptyContainer.addView(((LayoutInflater)requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_empty, null));
        }
    }
}
