/*
 * Holder for a season entry; it looks up the season name text, the row view and the underline view
 * once, for the binding code to reuse.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import com.beeplayer.pro.R;

import recycler.ListItemHolder;

public final class SeasonViewHolder extends ListItemHolder {
    public final TextView seasonName;
    public final View seasonRow;
    public final View seasonUnderline;

    public SeasonViewHolder(View view) {
        super(view);

        seasonName = view.findViewById(R.id.tv_season_name);
        seasonRow = view.findViewById(R.id.rl_season);
        seasonUnderline = view.findViewById(R.id.v_underline);
    }
}
