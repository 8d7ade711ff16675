/*
 * Finds one EPG row's selection marker, the scroll view that is restored to the shared offset, and
 * the linear layout that EpgTimelineAdapter clears and refills with program and gap cells on each
 * bind.
 */
package app.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.beeplayer.pro.R;

import lantevik.streambox.utils.view.SyncHorizontalScrollView;

public final class EpgTimelineViewHolder extends RecyclerView.ViewHolder {
    public final View selectedRow;
    public final SyncHorizontalScrollView scrollView;
    public final LinearLayout programContainer;

    public EpgTimelineViewHolder(View view) {
        super(view);
        this.selectedRow = view.findViewById(R.id.vw_row_selected);
        this.scrollView = view.findViewById(R.id.hsv_row);
        this.programContainer = view.findViewById(R.id.ll_program_container);
    }
}
