/*
 * Routes two list events from the categories screen. A plain item click asks the activity's
 * category helper to show an interstitial ad for that position. A category click opens an EPG
 * screen chosen from the stored "is_theme_epg" value and passes it the chosen category's id and
 * name.
 */
package app.handlers;

import android.content.Intent;
import android.content.SharedPreferences;

import app.adapter.CategoryClickListener;
import app.interfaces.ActionListener;
import model.CategoryItem;
import lantevik.streambox.activity.CategoriesActivity;
import lantevik.streambox.activity.EPGOneActivity;
import lantevik.streambox.activity.EPGTwoActivity;

public final class CategoriesCallback implements ActionListener, CategoryClickListener {

    public final CategoriesActivity activity;

    public CategoriesCallback(CategoriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        activity.categoryHelper.showInterstitialAd(position);
    }

    @Override
    public void onCategoryClick(int position) {
        Intent intent = null;
        // A missing key reads as 2. Only 1 picks EPGOneActivity; 2 and any other value fall
        // through to EPGTwoActivity, so intent is never null below.
        if (((SharedPreferences) activity.adapter.sharedPreferences).getInt("is_theme_epg", 2) == 1) {
            intent = new Intent(activity, EPGOneActivity.class);
        } else if (((SharedPreferences) activity.adapter.sharedPreferences).getInt("is_theme_epg", 2) == 2) {
            intent = new Intent(activity, EPGTwoActivity.class);
        } else {
            intent = new Intent(activity, EPGTwoActivity.class);
        }
        intent.putExtra("cat_id", ((CategoryItem) activity.categories.get(position)).id);
        intent.putExtra("cat_name", ((CategoryItem) activity.categories.get(position)).name);
        activity.startActivity(intent);
    }
}
