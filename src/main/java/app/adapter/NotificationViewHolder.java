/*
 * Notification row holder whose constructor sets no views; EpgNotificationAdapter assigns
 * titleView after creating it.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class NotificationViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;

    public NotificationViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
