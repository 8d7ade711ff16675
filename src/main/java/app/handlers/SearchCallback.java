/*
 * Drives loading and results on the search screen for one of two result kinds, chosen by type.
 * onStart shows the progress bar and hides the empty view and the list for both types. Unless the
 * activity is finishing, onResults hides the progress bar and treats str "1" as success. A
 * non-empty list becomes the list adapter; an empty list or a failure shows the empty view and a
 * no-data toast. Type 0 shows movies or series in MovieSeriesAdapter, and any other type shows
 * live channels in ChannelAdapter.
 */
package app.handlers;

import android.content.Context;
import android.view.View;

import androidx.nemosofts.material.Toasty;

import com.beeplayer.pro.R;

import java.util.ArrayList;

import app.adapter.ChannelAdapter;
import app.adapter.ItemSelectListener2;
import app.adapter.MovieSeriesAdapter;
import app.interfaces.SearchResultsListener;
import lantevik.streambox.activity.SearchActivity;

public final class SearchCallback implements SearchResultsListener {

    public final int type;
    public final SearchActivity activity;

    public SearchCallback(SearchActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onStart() {
        if (type == 0) {
            activity.progressBar.setVisibility(View.VISIBLE);
            activity.emptyLayout.setVisibility(View.GONE);
            activity.recyclerView.setVisibility(View.GONE);
        } else {
            activity.progressBar.setVisibility(View.VISIBLE);
            activity.emptyLayout.setVisibility(View.GONE);
            activity.recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResults(ArrayList arrayList, String str) {
        if (type == 0) {
            if (!activity.isFinishing()) {
                activity.progressBar.setVisibility(View.GONE);
                // Any status other than "1" counts as a failure, whatever the list holds.
                if (str.equals("1")) {
                    if (arrayList.isEmpty()) {
                        activity.showEmptyView(true);
                        Toasty.makeText(activity, activity.getString(R.string.err_no_data_found), 0);
                    } else {
                        // Rows get a type-1 SearchItemClickListener over this same list, so a
                        // clicked position indexes the list just shown.
                        MovieSeriesAdapter adapter = new MovieSeriesAdapter((Context) activity, arrayList, (ItemSelectListener2) new SearchItemClickListener(activity, arrayList, 1), R.layout.row_list_movie);
                        activity.recyclerView.setAdapter(adapter);
                        activity.showEmptyView(false);
                    }
                } else {
                    Toasty.makeText(activity, activity.getString(R.string.err_no_data_found), 0);
                    activity.showEmptyView(true);
                }
            }
        } else {
            if (!activity.isFinishing()) {
                activity.progressBar.setVisibility(View.GONE);
                if (str.equals("1")) {
                    if (arrayList.isEmpty()) {
                        activity.showEmptyView(true);
                        Toasty.makeText(activity, activity.getString(R.string.err_no_data_found), 0);
                    } else {
                        // Channel rows get a type-0 SearchItemClickListener over this list
                        // instead.
                        ChannelAdapter adapter = new ChannelAdapter(activity, arrayList, new SearchItemClickListener(activity, arrayList, 0), R.layout.row_list_live);
                        activity.recyclerView.setAdapter(adapter);
                        activity.showEmptyView(false);
                    }
                } else {
                    Toasty.makeText(activity, activity.getString(R.string.err_no_data_found), 0);
                    activity.showEmptyView(true);
                }
            }
        }
    }
}
