/*
 * Holds a channel row's container, logo, name and number views; the constructor leaves all four
 * null, so whoever creates it must assign them before binding.
 */
package app.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.nemosofts.material.ImageViewRound;
import androidx.recyclerview.widget.RecyclerView;

public final class ChannelViewHolder extends RecyclerView.ViewHolder {

    public LinearLayout channelsList;
    public ImageViewRound logoView;
    public TextView nameView;
    public TextView numberView;

    public ChannelViewHolder(View view) {
        super(view);
    }
}
