/*
 * Resolves the tick icon, label and row container once at construction; MultiTypeAdapter's kind 5
 * binding sets the label, shows the tick only on the selected row and attaches the click handler
 * to the container.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beeplayer.pro.R;

public final class DnsViewHolder extends RecyclerView.ViewHolder {

    public final LinearLayout dnsList;
    public final TextView dnsView;
    public final ImageView tickIcon;

    public DnsViewHolder(View view) {
        super(view);
        tickIcon = view.findViewById(R.id.iv_tick);
        dnsView = view.findViewById(R.id.tv_dns);
        dnsList = view.findViewById(R.id.ll_dns_list);
    }
}
