/*
 * Holds the title, username, source and initial labels of one profile row, each found once by id
 * when the holder is created, so binding can set their text directly.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.beeplayer.pro.R;

public final class ProfileViewHolder extends RecyclerView.ViewHolder {
    public final TextView profileTitle;
    public final TextView profileUsername;
    public final TextView profileSource;
    public final TextView profileInitial;

    public ProfileViewHolder(@NonNull View itemView) {
        super(itemView);
        profileTitle = itemView.findViewById(R.id.tv_profile_title);
        profileUsername = itemView.findViewById(R.id.tv_profile_username);
        profileSource = itemView.findViewById(R.id.tv_profile_source);
        profileInitial = itemView.findViewById(R.id.tv_profile_initial);
    }
}
