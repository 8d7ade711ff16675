package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beeplayer.pro.R;

import f5.b1;

/**
 * Views for one episode row: thumbnail, numbered title, duration and watched label.
 */
public final class EpisodeViewHolder extends b1 {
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
