/*
 * Lists options as radio buttons. A button is checked when its option's id equals selectedIndex,
 * so selectedIndex holds an id, not a list position. On TV boxes the checked button also requests
 * focus while binding, so focus lands on the current choice. Clicks go through ClickDispatcher
 * code 27.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.beeplayer.pro.R;

import java.util.ArrayList;

import app.ui.clicks.ClickDispatcher;
import model.OptionItem;
import pe.l0_2;

public final class RadioOptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final ArrayList items;
    /**
     * Boxed, and read with Boolean.TRUE.equals, so a null value counts as false.
     */
    public final Boolean isTv;
    public int selectedIndex;

    public RadioOptionAdapter(Context context, ArrayList arrayList, int selectedIndex) {
        this.items = arrayList;
        this.selectedIndex = selectedIndex;
        this.isTv = DeviceUtils.isTvBox(context);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new RadioButtonViewHolder(l0_2.e(viewGroup, R.layout.row_radio_button, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RadioButtonViewHolder radioButtonViewHolder = (RadioButtonViewHolder) holder;
        OptionItem radioOption = (OptionItem) this.items.get(position);
        radioButtonViewHolder.radioButton.setText(radioOption.title);
        RadioButton radioButton = radioButtonViewHolder.radioButton;
        int selected = this.selectedIndex;
        int optionId = radioOption.id;
        // setChecked runs on every bind, so a recycled button never keeps its old state.
        radioButton.setChecked(selected == optionId);
        if (Boolean.TRUE.equals(this.isTv) && this.selectedIndex == optionId) {
            radioButton.requestFocus();
        }
        radioButton.setOnClickListener(new ClickDispatcher(27, this, radioButtonViewHolder));
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }
}
