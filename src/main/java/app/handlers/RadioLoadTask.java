/*
 * Background loader for the radio screen, run in two chained stages chosen by mode. Mode 0 loads
 * live categories and keeps those whose id appears in a second query result. It then stores them
 * in the activity's categoryList, fixes the selected category and starts a mode 1 task. Mode 1
 * loads the radio items, filtered by the selected category when categories exist, and replaces the
 * activity's itemList. Mode 1 reads hasCategories and selectedCategoryId, which mode 0 sets, so
 * the stages must run in that order.
 */
package app.handlers;

import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;

import app.adapter.MultiTypeAdapter;
import app.ui.BackgroundTask;
import callbacks.QueryCallback;
import model.CategoryItem;
import lantevik.streambox.activity.RadioActivity;
import lantevik.streambox.utils.helper.DatabaseHelper;
import lantevik.streambox.utils.helper.PreferenceHelper;
import lantevik.streambox.utils.helper.FilteredCollector;
import lantevik.streambox.utils.helper.ListCollector;

public final class RadioLoadTask extends BackgroundTask {

    public final int mode;

    public final RadioActivity activity;
    /**
     * Filled on the background thread in doInBackground and read in onPostExecute.
     */
    public final ArrayList items;

    public RadioLoadTask(RadioActivity activity, int mode) {
        this.mode = mode;

        switch (mode) {
            case 0:
                this.activity = activity;
                this.items = new ArrayList<>();
                break;

            default:
                this.activity = activity;
                this.items = new ArrayList<>();
                break;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public final String doInBackground() {
        switch (mode) {
            case 0: try {
                // The filter read through a new DatabaseHelper is passed to getCategories; any
                // exception leaves items empty.
                this.items.addAll(this.activity.dbHelper.getCategories("json_live_cat", new DatabaseHelper(this.activity).getFilter("filter_live")));
                return "1";
            } catch (Exception e) {
                return "0";
            }

            default: try {
                PreferenceHelper dbHelper = this.activity.dbHelper;
                ArrayList list = new ArrayList<>();
                // Without categories every item is loaded, whatever selectedCategoryId holds.
                if (this.activity.hasCategories) {
                    String categoryId = this.activity.selectedCategoryId;
                    // A missing, empty or "0" category loads every item
                    if (categoryId != null && !categoryId.isEmpty() && !"0".equals(categoryId)) {
                        try {
                            // Query failures are swallowed, so a failed query yields an empty or
                            // partial list and still returns "1".
                            dbHelper.runQuery(new FilteredCollector(4, categoryId, list));
                        } catch (Exception ignored) {
                        }
                    } else {
                        try {
                            dbHelper.runQuery(new ListCollector(list));
                        } catch (Exception ignored) {
                        }
                    }
                } else {
                    try {
                        dbHelper.runQuery(new ListCollector(list));
                    } catch (Exception ignored) {
                    }
                }
                // Results collect in a local list first and are copied into items in one step.
                this.items.addAll(list);
                return "1";
            } catch (Exception e) {
                return "0";
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onPostExecute(Object o) {
        switch (mode) {
            case 0: {
                // A finishing activity gets no UI updates, and in mode 0 no mode 1 task is
                // started.
                if (!this.activity.isFinishing()) {
                    this.activity.progressDialog.dismiss();
                    this.activity.categoryList.clear();
                    boolean hasItems = !this.items.isEmpty();
                    int i = 0;
                    if (hasItems) {
                        ArrayList list = new ArrayList<>();
                        HashSet set = new HashSet<>();
                        try {
                            // list receives the ids used below as the set of categories to keep; a
                            // failed query leaves it empty, which drops every category.
                            this.activity.dbHelper.runQuery(new QueryCallback(20, set, list));
                        } catch (Exception ignored) {
                        }
                        // A HashSet keeps each id lookup in the loop constant time.
                        HashSet activeIds = new HashSet<>(list);
                        int listSize = this.items.size();
                        int idx = 0;
                        while (idx < listSize) {
                            Object rawObj = this.items.get(idx);
                            idx++;
                            CategoryItem itemObj = (CategoryItem) rawObj;
                            // Categories whose id is absent from the query result are dropped, and
                            // the loaded order of the rest is kept.
                            if (activeIds.contains(itemObj.id)) {
                                this.activity.categoryList.add(itemObj);
                            }
                        }
                    }
                    // True when no category survived the filter, which makes hasCategories false.
                    boolean hasCats = this.activity.categoryList.isEmpty();
                    this.activity.hasCategories = !hasCats;
                    if (hasCats) {
                        // "0" makes mode 1 load every item, since it is treated as no category.
                        this.activity.selectedCategoryId = "0";
                        this.activity.categoryRecycler.setVisibility(View.GONE);
                        new RadioLoadTask(this.activity, 1).execute();
                    } else {
                        this.activity.categoryRecycler.setVisibility(View.VISIBLE);
                        // Example: selectedCategoryId "0" with categories "7" and "9" selects "7";
                        // an id no longer in the list also falls back to the first category.
                        if (this.activity.selectedCategoryId.equals("0") || this.activity.indexOfCategory(this.activity.selectedCategoryId) == -1) {
                            RadioActivity radio = this.activity;
                            radio.selectedCategoryId = ((CategoryItem) radio.categoryList.get(0)).id;
                        }
                        // The adapter is created once and reused; later runs only notify it that
                        // the list changed.
                        if (this.activity.categoryAdapter == null) {
                            RadioActivity radio = this.activity;
                            ArrayList cats = radio.categoryList;
                            RadioActivityHolder holder = new RadioActivityHolder(this.activity);
                            MultiTypeAdapter adp = new MultiTypeAdapter(radio, cats, holder);
                            this.activity.categoryAdapter = adp;
                            this.activity.categoryRecycler.setAdapter(adp);
                        } else {
                            this.activity.categoryAdapter.notifyDataSetChanged();
                        }
                        int pos = this.activity.indexOfCategory(this.activity.selectedCategoryId);
                        if (pos == -1) {
                            // i is never changed from 0, so position 0 is the fallback when
                            // indexOfCategory returns -1.
                            pos = i;
                        }
                        MultiTypeAdapter mtAdp = (MultiTypeAdapter) this.activity.categoryAdapter;
                        mtAdp.selectedPosition = pos;
                        mtAdp.notifyDataSetChanged();
                        new RadioLoadTask(this.activity, 1).execute();
                    }
                }
                break;
            }

            default: {
                if (!this.activity.isFinishing()) {
                    this.activity.progressDialog.dismiss();
                    // Both branches clear itemList and refresh, so an empty result empties the
                    // list rather than keeping the old items.
                    if (this.items.isEmpty()) {
                        this.activity.itemList.clear();
                        RadioActivity.refreshItems(this.activity);
                    } else {
                        this.activity.itemList.clear();
                        this.activity.itemList.addAll(this.items);
                        RadioActivity.refreshItems(this.activity);
                    }
                }
                break;
            }
        }
    }

    @Override
    public final void onPreExecute() {
        switch (mode) {
            case 0:
                // The dialog is shown at each stage, so a chained mode 1 task reopens the dialog
                // that mode 0 just dismissed.
                this.activity.progressDialog.show();
                break;

            default:
                this.activity.progressDialog.show();
                break;
        }
    }
}
