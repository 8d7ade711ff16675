package app.adapter;

import android.view.View;
import android.widget.RadioButton;

import com.beeplayer.pro.R;

import f5.b1;

/**
 * Holds a single radio button row.
 */
public final class RadioButtonViewHolder extends b1 {
    public final RadioButton radioButton;

    public RadioButtonViewHolder(View view) {
        super(view);
        this.radioButton = view.findViewById(R.id.rd_item);
    }
}
