/*
 * Shows catch-up categories as a RecyclerView list. Each bound row gets the item's name and, if
 * enabled, a folder icon. Its container also gets a new ClickDispatcher built with code 9, this
 * adapter and that row's CategoryItem, so the click side learns which category was chosen.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.beeplayer.pro.R;

import java.util.ArrayList;
import java.util.List;

import app.ui.clicks.ClickDispatcher;
import model.CategoryItem;

/**
 * Lists catch-up categories; clicks go through a ClickDispatcher that carries the row's item.
 */
public final class CatchUpCategoryAdapter extends RecyclerView.Adapter {
    public final boolean showIcon;
    public final CategoryClickListener clickListener;
    /**
     * The list that getItemCount and onBindViewHolder read. It is not final and can be replaced,
     * while originalCategories keeps the list passed to the constructor.
     */
    @NonNull public List categories;
    @NonNull public final List originalCategories;

    @Nullable
    public android.widget.Filter selectionListener;

    /**
     * @param showIcon      Whether each row shows the folder icon
     * @param categories    The category items
     * @param clickListener Click listener
     */
    public CatchUpCategoryAdapter(boolean showIcon, @NonNull ArrayList categories, @NonNull CategoryClickListener clickListener) {
        this.showIcon = showIcon;
        this.categories = categories;
        // Both fields start as the same list object, so until categories is reassigned, a change
        // made through one is seen through the other.
        this.originalCategories = categories;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v0 = pe.l0_2.e(parent, R.layout.row_cat_catch_up, parent, false);
        return new CategoryViewHolder(v0);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CategoryViewHolder h0 = (CategoryViewHolder) holder;
        CategoryItem item = (CategoryItem) categories.get(position);
        h0.categoryText.setText(item.name);
        // The icon is set only when showIcon is true; otherwise the image stays as the row layout
        // defines it.
        if (showIcon) h0.catchUpIcon.setImageResource(R.drawable.ic_folders);

        h0.categoryLayout.setOnClickListener(new ClickDispatcher(9, this, item));
    }
}
