/*
 * Row holder for EPG channel logos whose constructor sets no views; EpgNotificationAdapter assigns
 * the title and logo views right after creating it.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class EpgLogoViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public ImageView logoView;

    public EpgLogoViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
