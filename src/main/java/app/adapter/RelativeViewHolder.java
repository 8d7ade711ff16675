/*
 * Exposes rl_setting, iv_setting and tv_setting as public fields that the constructor leaves null,
 * so whoever creates it must assign them before use.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class RelativeViewHolder extends RecyclerView.ViewHolder {

    public RelativeLayout rl_setting;
    public ImageView iv_setting;
    public TextView tv_setting;

    public RelativeViewHolder(View itemView) {
        super(itemView);
    }
}
