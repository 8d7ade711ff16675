/*
 * Caches the four views of a playlist profile row, looked up once when the holder is created:
 * name, type subtitle, expiry line and clickable background.
 */
package app.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beeplayer.pro.R;

public final class UserViewHolder extends RecyclerView.ViewHolder {
    public final TextView nameView;
    public final TextView subtitleView;
    /**
     * PlaylistAdapter hides this while an expiry is being fetched or when the expiry is empty.
     */
    public final TextView expiryView;
    public final RelativeLayout background;

    public UserViewHolder(View view) {
        super(view);
        nameView    = view.findViewById(R.id.tv_users_list);
        subtitleView    = view.findViewById(R.id.tv_users_list_sub);
        expiryView  = view.findViewById(R.id.tv_users_expiry);
        background  = view.findViewById(R.id.rl_users_bg);

        RelativeLayout rl_users_list = view.findViewById(R.id.rl_users_list);
    }
}
