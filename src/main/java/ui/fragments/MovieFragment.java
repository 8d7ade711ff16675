/*
 * Shows movies as vertical rows, one per category. On open, a saved "date_movies" timestamp sends
 * loadMovies straight to LoadTask; without it, nothing loads until a tap on the download button
 * starts CategoryLoadTask with a CallbackAdapter. MovieProgressRunnable animates the download bar
 * on the main-thread handler. buildCategories and addSlider turn categories and banner items into
 * the row items the adapter shows. updateAdapter builds the adapter once and refreshes it
 * afterwards, using the loading flag to tell the two cases apart.
 */
package ui.fragments;

import model.BannerItem;
import model.CategoryItem;
import items.MovieItem;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.nemosofts.material.IconView;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.NetworkUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beeplayer.pro.R;

import androidx.recyclerview.widget.DefaultItemAnimator;

import java.util.ArrayList;

import adapter.MovieAdapter;

import app.callbacks.CallbackAdapter;

import app.handlers.LoadTask;

import app.loader.CategoryLoadTask;

import app.settings.SessionPrefs;

import lantevik.streambox.utils.helper.PreferenceHelper;

public class MovieFragment extends Fragment {

    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Shared progress counter from 0 to 100 for the download bar, reset when a download starts.
     */
    public int progressValue = 0;

    public RecyclerView recyclerView;
    public ProgressBar loadingBar, downloadProgress, loadMoreProgress;
    public IconView downloadButton, loadMoreButton;
    public ProgressDialog progressDialog;
    /**
     * These lists are final, so the adapter built in updateAdapter keeps seeing the same list
     * object when it is refilled.
     */
    public final ArrayList<MovieItem> items = new ArrayList<>();
    public final ArrayList<MovieItem> sliderItems = new ArrayList<>();
    public MovieAdapter adapter;
    public PreferenceHelper helper;
    public SessionPrefs prefs;
    /**
     * Chooses between the first build and a refresh in updateAdapter.
     */
    public Boolean loading = false;
    public int page = 1;

    /**
     * Appends one row per category. Each row holds at most the first seven banner items whose
     * categoryId matches the category id, in input order, so a category with ten matches keeps
     * items one to seven. A null category list adds nothing, and a null item list gives empty
     * rows.
     */
    public static void buildCategories(ArrayList<CategoryItem> categories, ArrayList<MovieItem> children, ArrayList<BannerItem> allItems) {
        if (categories != null) {
            for (int i = 0; i < categories.size(); ++i) {
                String id = categories.get(i).id;
                MovieItem category = new MovieItem(id, categories.get(i).name, "data");
                ArrayList<BannerItem> items = new ArrayList<>();
                ArrayList<BannerItem> selected = new ArrayList<>();

                try {
                    if (allItems != null) {
                        for (BannerItem p : allItems) {
                            if (p.categoryId.equals(id)) {
                                selected.add(p);
                            }
                        }
                    }

                    if (!selected.isEmpty()) {
                        // Caps each row at seven items.
                        int size = Math.min(7, selected.size());
                        for (int i1 = 0; i1 < size; ++i1) {
                            items.add(selected.get(i1));
                        }
                    }

                    if (!category.items.isEmpty()) {
                        category.items.clear();
                    }
                    category.items.addAll(items);
                } catch (Exception ignore) {
                }
                // The row is appended outside the try, so a row whose filling threw is still
                // added, possibly with no items.
                children.add(category);
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_movie, container, false);
        helper = new PreferenceHelper(requireContext());
        prefs = new SessionPrefs(requireContext(), 2);
        progressDialog = new ProgressDialog(requireContext());

        loadMoreButton = rootView.findViewById(R.id.btn_load_more);
        loadMoreProgress = rootView.findViewById(R.id.pb_load_more);
        recyclerView = rootView.findViewById(R.id.rv);
        loadingBar = rootView.findViewById(R.id.pb);
        downloadButton = rootView.findViewById(R.id.btn_download);
        downloadProgress = rootView.findViewById(R.id.pb_download);

        loadMoreButton.setOnClickListener(new MovieClickListener(this, 0));

        downloadButton.setOnClickListener(new MovieClickListener(this, 1));

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        if (getActivity() != null) {
            // Without a saved timestamp, nothing loads until the download button is tapped. On a
            // TV box the button takes focus so the remote can reach it.
            if (prefs.getPref("date_movies").isEmpty()) {
                downloadButton.setVisibility(View.VISIBLE);
                if (DeviceUtils.isTvBox(requireContext())) {
                    downloadButton.requestFocus();
                }
            } else {
                // Earlier data exists, so loading starts at once.
                loadMovies();
            }
        }
        return rootView;
    }

    /**
     * With downloading true, the bar restarts at 0 and climbs to 50 in 20 ms steps. With false, it
     * climbs from the current counter up to 100 in 10 ms steps and then hides.
     */
    public static void animateProgress(MovieFragment owner, boolean downloading) {
        if (downloading) {
            owner.downloadProgress.setVisibility(View.VISIBLE);
            owner.progressValue = 0;
            owner.downloadProgress.setProgress(owner.progressValue);
            owner.handler.postDelayed(new MovieProgressRunnable(owner, 0), 20);
        } else {
            owner.handler.postDelayed(new MovieProgressRunnable(owner, 1), 10);
        }
    }

    public final void loadMovies() {
        if (getActivity() == null) return;
        // The cached path needs no network check. A fresh download requires a connection;
        // otherwise the dialog is dismissed and a message is shown.
        if (!prefs.getPref("date_movies").isEmpty()) {
            new LoadTask(this).execute();
        } else {
            if (!NetworkUtils.isConnected(requireContext())) {
                progressDialog.dismiss();
                Toasty.makeText(requireActivity(), getString(R.string.err_internet_not_connected), 0);
                return;
            }
            // Passes type 1 here, where LiveFragment passes 0 to the same task.
            new CategoryLoadTask(requireActivity(), new CallbackAdapter(this, 5),1).execute();
        }
    }

    public final void updateAdapter() {
        // The first load (loading false) builds the adapter and shows load-more; later loads
        // refresh the adapter so every item of a batch is shown.
        if (Boolean.FALSE.equals(loading)) {
            adapter = new MovieAdapter(getActivity(), items, "date_movies");
            recyclerView.setAdapter(adapter);
            loadingBar.setVisibility(View.GONE);
            loadMoreButton.setVisibility(View.VISIBLE);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Appends a slider row with id "0" holding at most the first two items: two kept from five, or
     * one from one.
     */
    public final void addSlider(ArrayList<MovieItem> children, ArrayList<BannerItem> allItems) {
        try {
            MovieItem category = new MovieItem("0", "slider", "slider");
            ArrayList<BannerItem> items = new ArrayList<>();
            // A null allItems throws here and is caught, so no slider row is added.
            int size = Math.min(2, allItems.size());
            for (int i = 0; i < size; ++i) {
                items.add(allItems.get(i));
            }
            if (!category.items.isEmpty()) {
                category.items.clear();
            }
            category.items.addAll(items);
            children.add(category);
        } catch (Exception ignored) {
        }
    }
}
