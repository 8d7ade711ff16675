/*
 * Finds an episode row's thumbnail, title, duration and watched-status views once; EpisodeAdapter
 * fills them in mode 1 and loads the thumbnail into icon with Picasso.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beeplayer.pro.R;

public final class EpisodeViewHolder extends RecyclerView.ViewHolder {
    public final ImageView icon;
    public final TextView title;
    public final TextView duration;
    public final TextView watchedStatus;

    public EpisodeViewHolder(View view) {
        super(view);
        this.icon = view.findViewById(R.id.iv_episodes);
        this.title = view.findViewById(R.id.tv_episodes);
        this.duration = view.findViewById(R.id.tv_duration);
        this.watchedStatus = view.findViewById(R.id.tv_watched_status);
    }
}
