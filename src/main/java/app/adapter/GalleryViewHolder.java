/*
 * Looks up the gallery cell's ImageView once, when the holder is created, so binding code reuses
 * galleryImage instead of searching the view tree each time.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.beeplayer.pro.R;

/**
 * Holds the image of one gallery cell.
 */
public final class GalleryViewHolder extends RecyclerView.ViewHolder {
    public final ImageView galleryImage;

    public GalleryViewHolder(@NonNull View itemView) {
        super(itemView);
        galleryImage = itemView.findViewById(R.id.iv_gallery);
    }
}
