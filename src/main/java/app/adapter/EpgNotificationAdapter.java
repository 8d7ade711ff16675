/*
 * Serves two row kinds, fixed by the constructor chosen: type 0 lists live channels as logo tiles,
 * and type 1 uses notification rows. onCreateViewHolder inflates the layout for the type and
 * stores the needed views in the holder. onBindViewHolder then binds a LiveItem's name and stream
 * icon for type 0.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.beeplayer.pro.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

import androidx.recyclerview.widget.DiffUtil;
import model.LiveItem;

public final class EpgNotificationAdapter extends RecyclerView.Adapter {
    /**
     * 0 for the logo variant and 1 for the notification variant. Every method switches on it, and
     * any value other than 0 takes the notification path.
     */
    public final int type;
    public final List items;

    /**
     * Notification variant constructor.
     */
    public EpgNotificationAdapter(List items, DiffUtil.ItemCallback diffHelper) {
        this.type = 1;
        this.items = items;
    }

    /**
     * EPG logo variant constructor.
     */
    public EpgNotificationAdapter(List items) {
        this.type = 0;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // Both variants count the same list, so the default branch covers type 0 as well.
        switch (type) {
            case 0:
            default:
                return items.size();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (type) {
            case 0: {
                // Holder fields are set here after construction because EpgLogoViewHolder's
                // constructor leaves them empty.
                View v0 = pe.l0_2.e(parent, R.layout.row_epg_logo, parent, false);
                EpgLogoViewHolder h0 = new EpgLogoViewHolder(v0);
                h0.logoView = v0.findViewById(R.id.iv_epg_logo);
                h0.titleView = v0.findViewById(R.id.iv_epg_title);
                return h0;
            }
            default: {
                // Only the title view is stored in the holder; the other views looked up in this
                // branch are not kept.
                View v0 = pe.l0_2.e(parent, R.layout.row_notification, parent, false);
                NotificationViewHolder h0 = new NotificationViewHolder(v0);
                h0.titleView = v0.findViewById(R.id.tv_notify_title);
                TextView subTitleView = v0.findViewById(R.id.tv_notify_sub_title);
                TextView notifyOnView = v0.findViewById(R.id.tv_notify_on);
                TextView removeView = v0.findViewById(R.id.tv_remove_notification);
                RelativeLayout notifyLayout = v0.findViewById(R.id.rl_notify);
                return h0;
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (type) {
            case 0: {
                EpgLogoViewHolder h0 = (EpgLogoViewHolder) holder;
                LiveItem item = (LiveItem) items.get(position);
                h0.titleView.setText(item.name);
                // Any exception from building or starting the load is caught and ignored, leaving
                // the logo view as it was.
                try {
                    String logoUrl = item.streamIcon;
                    // A null or empty icon URL shows the bg_card_item_load drawable without
                    // starting a request. Otherwise Picasso scales the image to 300 by 300 with a
                    // center crop and shows the bg_color_load colour while loading and on error.
                    if (logoUrl != null && !logoUrl.isEmpty()) {
                        RequestCreator request = Picasso.get().load(logoUrl);
                        request.resize(300, 300);
                        request.centerCrop();
                        request.placeholder(R.color.bg_color_load);
                        request.error(R.color.bg_color_load);
                        request.into(h0.logoView, null);
                    } else h0.logoView.setImageResource(R.drawable.bg_card_item_load);
                } catch (Exception e) {
                }
                break;
            }
            case 1:
            default: {
                NotificationViewHolder h0 = (NotificationViewHolder) holder;
                // No notification item type can be bound here: a null item fails
                // on access and any other item fails the cast.
                if (items.get(position) == null) {
                    TextView titleView = h0.titleView;
                    throw null;
                }
                throw new ClassCastException();
            }
        }
    }
}
