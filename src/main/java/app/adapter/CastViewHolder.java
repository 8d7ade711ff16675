/*
 * Holds the avatar image, name label and container of one cast row, each found once by id when the
 * holder is created, so binding code can reach them without repeated findViewById calls.
 */
package app.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.nemosofts.material.ImageViewRound;
import androidx.recyclerview.widget.RecyclerView;

import com.beeplayer.pro.R;

public final class CastViewHolder extends RecyclerView.ViewHolder {
    public final LinearLayout castLayout;
    public final ImageViewRound castImage;
    public final TextView castName;

    public CastViewHolder(@NonNull View itemView) {
        super(itemView);
        castImage = itemView.findViewById(R.id.iv_cast);
        castName = itemView.findViewById(R.id.tv_cast);
        castLayout = itemView.findViewById(R.id.ll_cast);
    }
}
