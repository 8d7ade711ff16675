/*
 * Shows the stored series list as rows, or asks for a first download when none is stored yet.
 * onCreateView checks the "date_series" timestamp: if it is empty, only the download button shows;
 * otherwise it goes straight to loadSeries. loadSeries either runs a LoadTask on the stored data
 * or starts a CategoryLoadTask, which reports through DownloadCallback. On success,
 * DownloadCallback saves the timestamp and runs the LoadTask. animateProgress posts
 * SeriesProgressRunnable steps on the main-thread handler.
 */
package ui.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.nemosofts.material.IconView;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.NetworkUtils;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beeplayer.pro.R;

import java.util.ArrayList;

import adapter.MovieAdapter;
import app.handlers.LoadTask;
import app.loader.CategoryLoadTask;
import app.settings.SessionPrefs;
import callback.LoadCallback;
import items.MovieItem;
import lantevik.streambox.utils.helper.PreferenceHelper;

/**
 * The series page of the Vibe home screen, the series form of {@link MovieFragment}: rows (a
 * slider and one row per category) built from the stored series list, shown ten at a time. Until
 * the list is downloaded only the download button shows ({@link DownloadCallback} follows the
 * download). page and loading are shared with the load-more task.
 */
public class SeriesListFragment extends Fragment {

    /**
     * Bound to the main looper, so the progress steps posted by animateProgress run on the UI
     * thread, where the progress bar may be touched.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reset to 0 each time a download animation starts; it is public so the runnables can reach it
     * through the owner.
     */
    public int progressValue = 0;

    public RecyclerView recyclerView;
    public ProgressBar loadingBar, downloadProgress, loadMoreProgress;
    public IconView downloadButton, loadMoreButton;
    public ProgressDialog progressDialog;
    public final ArrayList<MovieItem> items = new ArrayList<>();
    public final ArrayList<MovieItem> sliderItems = new ArrayList<>();
    public MovieAdapter adapter;
    public PreferenceHelper helper;
    public SessionPrefs prefs;
    /**
     * Boxed, and updateAdapter tests it with Boolean.FALSE.equals, so only an explicit false takes
     * the build-adapter branch.
     */
    public Boolean loading = false;
    public int page = 1;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_movie, container, false);
        helper = new PreferenceHelper(requireContext());
        // The same store that holds the "date_series" timestamp checked below and saved after a
        // successful download.
        prefs = new SessionPrefs(requireContext(), 2);
        progressDialog = new ProgressDialog(requireContext());

        loadMoreButton = rootView.findViewById(R.id.btn_load_more);
        loadMoreProgress = rootView.findViewById(R.id.pb_load_more);
        recyclerView = rootView.findViewById(R.id.rv);
        loadingBar = rootView.findViewById(R.id.pb);
        downloadButton = rootView.findViewById(R.id.btn_download);
        downloadProgress = rootView.findViewById(R.id.pb_download);

        // The second argument tells the shared listener which button was pressed: 0 for load-more,
        // 1 for download.
        loadMoreButton.setOnClickListener(new SeriesClickListener(this, 0));
        downloadButton.setOnClickListener(new SeriesClickListener(this, 1));

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        if (getActivity() != null) {
            // An empty timestamp means no series list has been downloaded yet.
            if (prefs.getPref("date_series").isEmpty()) {
                downloadButton.setVisibility(View.VISIBLE);
                // On TV boxes the download button takes focus, so the remote's D-pad starts on it.
                if (DeviceUtils.isTvBox(requireContext())) {
                    downloadButton.requestFocus();
                }
            } else {
                loadSeries();
            }
        }
        return rootView;
    }

    /** The download bar fills to half while downloading, then to the end. */
    public static void animateProgress(SeriesListFragment owner, boolean downloading) {
        // Example: with downloading true, the bar shows, is reset to 0, and step mode 0 starts
        // after 20 ms. With false, mode 1 starts after 10 ms and continues from the current value
        // without resetting.
        if (downloading) {
            owner.downloadProgress.setVisibility(View.VISIBLE);
            owner.progressValue = 0;
            owner.downloadProgress.setProgress(owner.progressValue);
            owner.handler.postDelayed(new SeriesProgressRunnable(owner, 0), 20);
        } else {
            owner.handler.postDelayed(new SeriesProgressRunnable(owner, 1), 10);
        }
    }

    /** Shows the stored series, or downloads the list first when there is none yet. */
    public final void loadSeries() {
        // Returns when the fragment is detached, because requireContext and requireActivity below
        // would throw.
        if (getActivity() == null) return;
        if (!prefs.getPref("date_series").isEmpty()) {
            new LoadTask(this).execute();
        } else {
            // When offline, the dialog is dismissed in case it is showing, and no download is
            // tried.
            if (!NetworkUtils.isConnected(requireContext())) {
                progressDialog.dismiss();
                Toasty.makeText(requireActivity(), getString(R.string.err_internet_not_connected), 0);
                return;
            }
            new CategoryLoadTask(requireActivity(), new DownloadCallback(), 2).execute();
        }
    }

    public final void updateAdapter() {
        // The first call builds the adapter, hides the loading bar and shows load-more; any later
        // call only refreshes the existing adapter.
        if (Boolean.FALSE.equals(loading)) {
            adapter = new MovieAdapter(getActivity(), items, "date_series");
            recyclerView.setAdapter(adapter);
            loadingBar.setVisibility(View.GONE);
            loadMoreButton.setVisibility(View.VISIBLE);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /** The series download: progress while it runs, then the stored series are shown. */
    public final class DownloadCallback implements LoadCallback {

        @Override
        public void onStart() {
            progressDialog.show();
            animateProgress(SeriesListFragment.this, true);
        }

        @Override
        public void onEnd(String result, String message) {
            // The download may finish after the fragment has left its activity; the UI is then
            // left untouched.
            if (getActivity() == null) {
                return;
            }
            progressDialog.dismiss();
            // Only "1" counts as success; any other result restores the download button so the
            // user can try again.
            if (result.equals("1")) {
                animateProgress(SeriesListFragment.this, false);
                // Saved before loading, so the next onCreateView finds a timestamp and calls
                // loadSeries instead of showing the download button.
                prefs.saveTimestamp("date_series");
                new LoadTask(SeriesListFragment.this).execute();
                Toast.makeText(requireActivity(), getString(R.string.added_success), Toast.LENGTH_SHORT).show();
            } else {
                downloadProgress.setVisibility(View.GONE);
                downloadButton.setVisibility(View.VISIBLE);
                Toasty.makeText(requireActivity(), getString(R.string.err_server_not_connected), 0);
            }
        }
    }
}
