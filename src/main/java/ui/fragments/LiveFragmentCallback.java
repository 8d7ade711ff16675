/*
 * Receives loader events for LiveFragment. Kind 0 follows the first catalogue download, and any
 * other kind follows a channel fetch by LiveStreamLoader. Results fill the owner's channel list
 * and build a new ChannelAdapter. A finished download records its timestamp and loads the
 * categories.
 */
package ui.fragments;

import android.view.View;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;
import androidx.recyclerview.widget.GridLayoutManager;

import com.beeplayer.pro.R;

import java.util.ArrayList;

import app.adapter.ChannelAdapter;

import app.callbacks.CallbackAdapter;

import app.loader.CategoryLoader;

import callback.LiveCallback;
import callback.LoadCallback;

public final class LiveFragmentCallback implements LoadCallback, LiveCallback {

    public final int kind;
    public final LiveFragment owner;

    public LiveFragmentCallback(LiveFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onStart() {
        switch (kind) {
            // The catalogue download shows the blocking dialog and starts the progress bar toward
            // 50.
            case 0:            owner.progressDialog.show();
                LiveFragment.animateProgress(owner, true);
                break;
            default:
                // A channel fetch shows the spinner only when the grid is empty.
                if (owner.channels.isEmpty()) {
                    owner.loadingBar.setVisibility(View.VISIBLE);
                    owner.emptyContainer.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onResult(ArrayList data, String status) {
        // Results arriving after the fragment has detached are ignored, since requireContext would
        // throw.
        if (owner.getActivity() == null) {
            return;
        }

    owner.loadingBar.setVisibility(View.GONE);
        // Drops results while a category switch is in progress. After a result is accepted the
        // flag stays TRUE, so later results are dropped until the next selectCategory.
        if (Boolean.TRUE.equals(owner.loading)) {
            return;
        }
        owner.loading = true;

        // Only status "1" with data counts as success; anything else just shows the empty state.
        if (status.equals("1") && !data.isEmpty()) {
            owner.channels.addAll(data);
            owner.adapter = new ChannelAdapter(owner.requireContext(), owner.channels,
                    new LiveFragmentListener(owner, 4), R.layout.row_list_live);
            owner.channelView.setAdapter(owner.adapter);
            if (owner.channelView.getLayoutManager() instanceof GridLayoutManager) {
                // Inserts four rows of the grid: 20 items with 5 columns, or 24 with 6.
                int spanCount = ((GridLayoutManager) owner.channelView.getLayoutManager()).getSpanCount() * 4;
                owner.adapter.insertRange(0, spanCount);
            }
            owner.channelView.requestFocus();
            owner.updateEmptyState();
        } else {
            owner.updateEmptyState();
        }
    }

    @Override
    public void onEnd(String status, String message) {
        if (owner.getActivity()==null) {
            return;
        }
        owner.progressDialog.dismiss();

        // Status "1" means the download succeeded. Saving its timestamp sends later loadContent
        // calls down the cached category path.
        if (status.equals("1")) {
            LiveFragment.animateProgress(owner, false);
            owner.prefs.saveTimestamp("date_tv");
            (owner.rootView.findViewById(R.id.ll_live_view)).setVisibility(View.VISIBLE);
            new CategoryLoader(owner.requireContext(),1,
                    new CallbackAdapter(owner, 4)).execute();
            Toast.makeText(owner.requireActivity(), owner.getString(R.string.added_success), Toast.LENGTH_SHORT).show();

        } else {
            // A failed download stops the progress animation and shows the live view.
            LiveFragment.animateProgress(owner, false);
            (owner.rootView.findViewById(R.id.ll_live_view)).setVisibility(View.VISIBLE);
            Toasty.makeText(owner.requireActivity(), owner.getString(R.string.err_server_not_connected), 0);
        }
    }
}
