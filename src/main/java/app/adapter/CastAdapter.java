/*
 * Binds rows of one fixed kind per adapter instance: both the layout and the binding are picked by
 * the adapter's type, not by the viewType RecyclerView passes, so every row of a list looks alike.
 * Each bind fills the row from its model and attaches a new click listener. That listener carries
 * the adapter plus either the holder or the model, which the click handler uses to find the
 * clicked item.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.beeplayer.pro.R;
import com.squareup.picasso.Picasso;

import java.util.List;

import app.ui.clicks.ClickDispatcher;

import lantevik.streambox.activity.GalleryActivity;

import model.CastMember;
import model.LoginOption;
import model.SettingItem;
import model.VpnProfile;

/**
 * Simple one-line lists of several screens; type picks the rows: 0 clear-data entries
 * (SettingItem), 1 a movie's cast (CastMember), 2 saved VPN profiles (VpnProfile), 3 sign-in
 * options (LoginOption), 4 a title's images (GalleryActivity.Image). A click is handed to
 * ClickDispatcher (images: ItemClickHandler), which finds the screen through callback.
 */
public final class CastAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Raw list: each element must be of the model class that matches type, or the cast in
     * onBindViewHolder fails.
     */
    public final List items;
    /** Holds the screen the rows belong to; its class depends on type. */
    public final Object callback;
    public final int type;

    public CastAdapter(List items, Object callback, int type) {
        this.items = items;
        this.callback = callback;
        this.type = type;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Type 3 and any unknown type fall to the sign-in option row here and in onBindViewHolder,
        // so the two switches always pair a holder with its own binding.
        return switch (type) {
            case 0 -> new ClearViewHolder(inflater.inflate(R.layout.row_clear_data, parent, false));
            case 1 -> new CastViewHolder(inflater.inflate(R.layout.row_cast, parent, false));
            case 2 -> new ProfileViewHolder(inflater.inflate(R.layout.row_vpn_profile, parent, false));
            case 4 -> new GalleryViewHolder(inflater.inflate(R.layout.row_gallery, parent, false));
            default -> new LoginListViewHolder(inflater.inflate(R.layout.row_login_list, parent, false));
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (type) {
            case 0 -> {
                ClearViewHolder row = (ClearViewHolder) holder;
                SettingItem item = (SettingItem) items.get(position);
                row.clearView.setText(item.title);
                row.iconView.setImageResource(item.icon);
                // Each bind replaces the listener, so a recycled row never keeps the listener of
                // its former item.
                row.clearContainer.setOnClickListener(new ClickDispatcher(14, this, row));
            }
            case 1 -> {
                CastViewHolder row = (CastViewHolder) holder;
                CastMember member = (CastMember) items.get(position);
                row.castName.setText(member.name);
                // Picasso rejects an empty path, so a missing picture shows the placeholder
                // directly instead of being loaded.
                if (member.image != null && !member.image.isEmpty()) {
                    Picasso.get().load(member.image).placeholder(R.drawable.bg_card_item_load).into(row.castImage);
                } else {
                    row.castImage.setImageResource(R.drawable.bg_card_item_load);
                }
                row.castLayout.setOnClickListener(new ClickDispatcher(24, this, row));
            }
            case 2 -> {
                ProfileViewHolder row = (ProfileViewHolder) holder;
                VpnProfile profile = (VpnProfile) items.get(position);
                row.profileTitle.setText(profile.name);
                row.profileUsername.setText(profile.username);
                row.profileSource.setText(profile.source);
                // Shows the first letter upper-cased, e.g. "office" gives "O"; a null or empty
                // name gives an empty badge.
                row.profileInitial.setText(profile.name == null || profile.name.isEmpty()
                        ? "" : profile.name.substring(0, 1).toUpperCase());
                // Profile rows pass the VpnProfile itself rather than the holder, and a long press
                // goes to OptionsLongClickListener with the same profile.
                row.itemView.setOnClickListener(new ClickDispatcher(25, this, profile));
                row.itemView.setOnLongClickListener(new OptionsLongClickListener(this, profile, 0));
            }
            case 4 -> {
                GalleryViewHolder row = (GalleryViewHolder) holder;
                GalleryActivity.Image image = (GalleryActivity.Image) items.get(position);
                // The image's file path is appended to a fixed base address of the image service.
                Picasso.get().load("https://image.tmdb.org/t/p/w300" + image.filePath)
                        .placeholder(R.drawable.bg_card_item_load).into(row.galleryImage);
                row.itemView.setOnClickListener(new ItemClickHandler(4, this, row));
            }
            default -> {
                LoginListViewHolder row = (LoginListViewHolder) holder;
                LoginOption option = (LoginOption) items.get(position);
                row.titleView.setText(option.title);
                row.logoView.setImageResource(option.iconRes);
                // Kind -1 marks a sign-in option for the dispatcher; the holder is passed so the
                // click can be tied to this row.
                row.loginLayout.setOnClickListener(new ClickDispatcher(-1, this, row));
            }
        }
    }
}
