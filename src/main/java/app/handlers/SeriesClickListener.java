/*
 * Click handler for the series-screen buttons, chosen by type. Type 0 opens series search, 1 opens
 * the category filter through resultLauncher, 2 closes the screen, 3 reselects the current
 * category and 4 opens settings. Any other type shows the filter dialog with a type-1
 * SeriesCallback.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;

import app.callbacks.DialogHelper;
import lantevik.streambox.activity.FilterCategoriesActivity;
import lantevik.streambox.activity.SearchActivity;
import lantevik.streambox.activity.SeriesActivity;
import lantevik.streambox.activity.SettingActivity;

public final class SeriesClickListener implements View.OnClickListener {

	public final int type;
	public final SeriesActivity activity;

	public SeriesClickListener(SeriesActivity activity, int type) {
		this.type = type;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (type == 0) {
			Intent i = new Intent(activity, SearchActivity.class);
			i.putExtra("page", "Series");
			activity.startActivity(i);
		} else if (type == 1) {
			Intent intent = new Intent(activity, FilterCategoriesActivity.class);
			intent.putExtra("cat_type", "series");
			// Launching through resultLauncher delivers the returned result to the activity's
			// registered result callback.
			activity.resultLauncher.launch(intent);
		} else if (type == 2) {
			activity.finish();
		} else if (type == 3) {
			activity.selectCategory(activity.selectedIndex);
		} else if (type == 4) {
			activity.startActivity(new Intent(activity, SettingActivity.class));
		} else {
			DialogHelper.showFilterDialog(activity, 3, new SeriesCallback(activity, 1));
		}
	}
}
