/*
 * Holder for a login list entry; it looks up the title text, logo image and row layout once at
 * construction, so each bind reuses them without further findViewById calls.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beeplayer.pro.R;

import recycler.ListItemHolder;

public final class LoginListViewHolder extends ListItemHolder {
    public final TextView titleView;
    public final ImageView logoView;
    public final LinearLayout loginLayout;

    public LoginListViewHolder(View view) {
        super(view);

        titleView = view.findViewById(R.id.iv_list_title);
        logoView = view.findViewById(R.id.iv_list_logo);
        loginLayout = view.findViewById(R.id.rl_login_list);
    }
}
