/*
 * Finds an option row's single radio button once, so RadioOptionAdapter can set its text, checked
 * state and click listener.
 */
package app.adapter;

import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.beeplayer.pro.R;

public final class RadioButtonViewHolder extends RecyclerView.ViewHolder {
    public final RadioButton radioButton;

    public RadioButtonViewHolder(View view) {
        super(view);
        this.radioButton = view.findViewById(R.id.rd_item);
    }
}
