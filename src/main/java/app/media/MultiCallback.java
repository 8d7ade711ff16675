/*
 * Routes many unrelated callbacks through one class: a single object field holds the target, and
 * typeAdapter, fixed at construction, chooses which cast and branch each method takes. For screen
 * activities, onStart sets up loading state and onResult, onResponse or onEpgLoaded fills the
 * screen; the progress dialog onStart shows for types 11 and 19 is dismissed in the matching
 * onResult branch. onActivityResult opens a picked local video in the player. Other instances wrap
 * a Random for ranged numbers, a ContentInfo, or a WebView provider factory, and calling a method
 * whose cast does not match object throws a ClassCastException.
 */
package app.media;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.ContentInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.EncrypterUtils;
import androidx.nemosofts.utils.FormatUtils;

import com.beeplayer.pro.R;

import java.util.ArrayList;
import java.util.Random;

import lantevik.streambox.activity.EPGTwoActivity;
import lantevik.streambox.activity.ExoPlayerActivity;
import lantevik.streambox.activity.ExoPlayerLiveActivity;
import lantevik.streambox.activity.FilterActivity;
import lantevik.streambox.activity.FilterPlaylistActivity;
import lantevik.streambox.activity.LiveTvActivity;
import lantevik.streambox.activity.LocalStorageActivity;
import lantevik.streambox.activity.MovieActivity;
import lantevik.streambox.activity.MultipleScreenActivity;
import lantevik.streambox.activity.SearchActivity;
import lantevik.streambox.activity.SelectPlayerActivity;
import lantevik.streambox.activity.SeriesActivity;
import lantevik.streambox.activity.SettingMultiScreenActivity;
import lantevik.streambox.activity.TrialAccountActivity;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;

import app.handlers.ActivityTask2;
import app.handlers.BackgroundTask;
import app.handlers.EditorActionListener;
import app.handlers.FilterSelectionListener;
import app.handlers.LoadTask;
import app.handlers.FilterPlaylistCallback;
import app.handlers.SearchItemClickListener;
import app.handlers.SpeedTestConfig;

import app.adapter.CategoryAdapter;
import app.adapter.ChannelAdapter;
import app.adapter.MovieSeriesAdapter;

import app.callbacks.DialogHelper;

import app.settings.SessionPrefs;

import app.ui.AppUtils;
import app.ui.SearchWatcher;

import model.CategoryItem;
import model.EpgItem;

import app.result.ChangeListener;
import androidx.activity.result.ActivityResult;

import app.util.CountryUtils;

import app.web.WebProviderFactory;
import callback.CategoryCallback;
import androidx.activity.result.ActivityResultCallback;
import app.listeners.StatusListener;
import app.listeners.TaskListener;
import app.core.ContentInfoProvider;
import app.core.ViewHelper;
import app.input.InputContentImpl;

public final class MultiCallback implements WebProviderFactory, CategoryCallback, TaskListener, ActivityResultCallback, ChangeListener, StatusListener, ContentInfoProvider {

    private void reset() {}

    private void release() {}

    /**
     * Target of every method, with a runtime type set by typeAdapter: an activity for the UI
     * callbacks, a Random for type 28, a ContentInfo for type 23. It is public and non-final, so
     * callers can replace it after construction.
     */
    public Object object;
    /**
     * Selects the branch in each switch; a value a switch does not list falls to its default
     * branch, so the object must be of the type that branch casts to.
     */
    public final int typeAdapter;

    /**
     * Leaves object null, so any method that dereferences object fails until it is assigned.
     */
    public MultiCallback(int typeAdapter) {
        this.typeAdapter = typeAdapter;
    }

    public MultiCallback(Object object, int typeAdapter) {
        this.typeAdapter = typeAdapter;
        this.object = object;
    }

    /**
     * Type 28 seeds a Random with the current time in milliseconds, so two instances made in the
     * same millisecond produce the same sequence; nextGaussianValue and randomInRange rely on this
     * constructor.
     */
    public MultiCallback() {
        this.typeAdapter = 28;
        this.object = new Random(System.currentTimeMillis());
    }

    /**
     * Type 16 forwards the choice to the multiple-screen activity; any other type treats object as
     * the multi-screen settings activity, saves the choice under "screen_data", swaps the select
     * label for a progress bar and posts ActivityTask2 to run 500 ms later on the calling thread's
     * looper.
     */
    public void setScreen(int screen) {
        switch (typeAdapter) {
            case 16:
                ((MultipleScreenActivity) object).selectScreen(screen);
                break;
            default:
                SettingMultiScreenActivity activity = ((SettingMultiScreenActivity) object);
                SharedPreferences.Editor editor = (SharedPreferences.Editor) activity.prefs.editor;
                editor.putInt("screen_data", screen);
                // apply updates the in-memory preferences at once and writes to disk in the
                // background.
                editor.apply();
                activity.findViewById(R.id.tv_select).setVisibility(View.GONE);
                activity.findViewById(R.id.pb_select).setVisibility(View.VISIBLE);
                new Handler().postDelayed(new ActivityTask2(this, 10), 500);
                break;
        }
    }

    // Gaussian value scaled into the open interval (-1, 1); retries until it fits.
    public double nextGaussianValue() {
        double val = ((Random) this.object).nextGaussian();
         // Dividing by 3 maps raw draws within three standard deviations into the interval: a raw
         // 1.5 becomes 0.5, while a raw -3.3 becomes -1.1 and is drawn again.
         val = val / (3d);
        // Each retry is a recursive call; rejections are rare, since only draws beyond three
        // standard deviations fall outside.
        return val > -1.0 && val < 1.0 ? val : this.nextGaussianValue();
    }

    /**
     * Returns a value in [min, max] inclusive. With min 5 and max 9, d is 4: nextInt(5) yields 0
     * to 4, and adding min gives 5 to 9. When max is below min, d + 1 is zero or negative and
     * nextInt throws IllegalArgumentException.
     */
    public int randomInRange(int min, int max, boolean useGaussian) {
        int d = max - min;
        int p = 0;
        if (useGaussian) {
            // The magnitude is strictly below 1, so the product truncates to at most d; with d 4,
            // a draw of -0.5 gives 0.5 * 5 = 2.5, truncated to 2, then 7 after adding min 5.
            // Results cluster near min because small magnitudes are most likely.
            p = (int) (Math.abs(this.nextGaussianValue()) * (d + 1));
        } else {
            p = ((Random) this.object).nextInt(d + 1);
        }
        p += min;
        return p;
    }

    @Override
    public void onResponse(String status, String type, String msg) {
        // A response arriving after the activity began finishing is dropped before its dialog or
        // views are touched.
        if (((TrialAccountActivity) object).isFinishing()) {
            return;
        }

        TrialAccountActivity activity = ((TrialAccountActivity) object);
        activity.progressDialog.dismiss();
        // Only status "1" counts as a reply; types "1" and "2" call updateLoginButton with false
        // and true respectively and use color_setting_5, while any other type clears the login
        // text, hides the action button, shows the note saved under "trial_note" and uses
        // color_setting_1.
        if (status.equals("1")) {
            switch (type) {
                case "1":
                    TrialAccountActivity.updateLoginButton(activity, false);
                    activity.msgView.setTextColor(activity.getColor(R.color.color_setting_5));
                    break;
                case "2":
                    TrialAccountActivity.updateLoginButton(activity, true);
                    activity.msgView.setTextColor(activity.getColor(R.color.color_setting_5));
                    break;
                default:
                    activity.loginTextView.setText("");
                    activity.actionButton.setVisibility(View.GONE);
                    activity.noteView.setVisibility(View.VISIBLE);
                    activity.noteView.setText(((SharedPreferences) activity.loginHelper.sharedPreferences).getString("trial_note", ""));
                    activity.msgView.setTextColor(activity.getColor(R.color.color_setting_1));
                    break;
            }
            activity.msgView.setText(msg);
        } else {
            // Any other status only shows a toast; type and msg are ignored.
            Toasty.makeText(activity, activity.getString(R.string.err_server_not_connected), 0);
        }
    }

    @Override
    public void onResult(ArrayList arrayList, String status) {
        // Each branch first checks isFinishing, so results for a closing activity are dropped.
        // Type 19 and every unlisted value reach the default branch and are cast to
        // SeriesActivity.
        switch (typeAdapter) {
            case 10:
                FilterActivity filterActivity = ((FilterActivity) object);
                if (!filterActivity.isFinishing()) {
                    // Once an empty page has set isOver, later pages are not handled at all.
                    if (Boolean.FALSE.equals(filterActivity.isOver)) {
                        filterActivity.progressBar.setVisibility(View.GONE);
                        if (status.equals("1")) {
                            // An empty page marks the end of the list.
                            if (arrayList.isEmpty()) {
                                filterActivity.isOver = Boolean.TRUE;
                                filterActivity.setEmpty();
                            } else {
                                filterActivity.itemList.addAll(arrayList);
                                filterActivity.page++;
                                // The first page (isScroll false) builds the adapter; later pages
                                // only report the inserted range. With 20 items shown and 10 new,
                                // itemList grows to 30 and the insert starts at 30 - 10 = 20 with
                                // a count of 10.
                                if (Boolean.FALSE.equals(filterActivity.isScroll)) {
                                    filterActivity.adapter = new ChannelAdapter(filterActivity, filterActivity.itemList, new FilterSelectionListener(filterActivity, 1), R.layout.row_list_live);
                                    filterActivity.recyclerView.setAdapter(filterActivity.adapter);
                                    filterActivity.setEmpty();
                                } else {
                                    filterActivity.adapter.notifyItemRangeInserted(filterActivity.itemList.size() - arrayList.size(), arrayList.size());
                                }
                            }
                        } else {
                            filterActivity.setEmpty();
                        }
                        // Cleared for successful, empty and failed pages alike.
                        filterActivity.isLoading = false;
                    }
                }
                break;
            // Type 11 loads categories first and then the items of the first category.
            case 11:
                FilterPlaylistActivity filterPlaylistActivity = ((FilterPlaylistActivity) object);
                if (!filterPlaylistActivity.isFinishing()) {
                    filterPlaylistActivity.progressDialog.dismiss();
                    if (status.equals("1")) {
                        if (arrayList.isEmpty()) {
                            filterPlaylistActivity.setEmpty();
                        } else {
                            filterPlaylistActivity.categoryList.addAll(arrayList);
                            // The first category becomes the selection: the adapter highlights
                            // position 0 and selectedPosition matches it.
                            filterPlaylistActivity.categoryName = ((CategoryItem) arrayList.get(0)).name;
                            filterPlaylistActivity.adapter = new CategoryAdapter(filterPlaylistActivity,
                                    filterPlaylistActivity.categoryList,
                                    new FilterPlaylistCallback(filterPlaylistActivity, 2));
                            filterPlaylistActivity.recyclerView.setAdapter(filterPlaylistActivity.adapter);
                            filterPlaylistActivity.adapter.setSelectedPosition(0);

                            filterPlaylistActivity.categoryName = filterPlaylistActivity.categoryList.get(0).name;
                            filterPlaylistActivity.selectedPosition = 0;
                            // A first category that AppUtils.isAdultContent flags waits for the
                            // PIN dialog instead of loading its items at once.
                            if(AppUtils.isAdultContent(filterPlaylistActivity.categoryList.get(0).name)){
                                DialogHelper.showPinDialog(filterPlaylistActivity, filterPlaylistActivity.selectedPosition,
                                        new FilterPlaylistCallback(filterPlaylistActivity, 3));
                            } else {
                                filterPlaylistActivity.loadData();
                            }

                            // Search listeners are attached only after categories arrive, so none
                            // exist when the list came back empty or the request failed.
                            EditText edtSearch = filterPlaylistActivity.findViewById(R.id.edt_search);
                            edtSearch.setOnEditorActionListener(new EditorActionListener(filterPlaylistActivity, 4));
                            edtSearch.addTextChangedListener(new SearchWatcher(filterPlaylistActivity, 6));
                        }
                    } else {
                        filterPlaylistActivity.setEmpty();
                    }
                }
                break;
            case 13:
                LiveTvActivity liveTvActivity = ((LiveTvActivity) object);
                if (!liveTvActivity.isFinishing()) {
                    // Playlist pages, failures and empty lists go straight to showCategories; only
                    // a successful non-empty list on another page type is handed to LoadTask with
                    // the same status and list.
                    if (liveTvActivity.pageType.equals("playlist") || !status.equals("1") || arrayList.isEmpty()) {
                        // The dialog may never have been shown, because onStart skips it on TV.
                        if (liveTvActivity.progressDialog.isShowing()) {
                            liveTvActivity.progressDialog.dismiss();
                        }
                        LiveTvActivity.showCategories(liveTvActivity, status, arrayList);
                    } else {
                        new LoadTask(liveTvActivity, status, arrayList, 3).execute();
                    }
                }
                break;
            case 15:
                MovieActivity movieActivity = ((MovieActivity) object);
                if (!movieActivity.isFinishing()) {

                    movieActivity.progressBar.setVisibility(View.GONE);
                    MovieActivity.populateMovies(movieActivity, status, arrayList);
                }
                break;
            case 18:
                SearchActivity activity = ((SearchActivity) object);
                if (!activity.isFinishing()) {
                    activity.progressBar.setVisibility(View.GONE);
                    // An empty list and a failed status both show the empty view and a no-data
                    // toast; only a non-empty list installs a new adapter.
                    if (status.equals("1")) {
                        if (arrayList.isEmpty()) {
                            activity.showEmptyView(true);
                            Toasty.makeText(activity, activity.getString(R.string.err_no_data_found), 0);
                        } else {
                            MovieSeriesAdapter adapter = new MovieSeriesAdapter(activity, arrayList, (app.adapter.ItemClickListener) new SearchItemClickListener(activity, arrayList, 2), R.layout.row_list_movie);
                            activity.recyclerView.setAdapter(adapter);
                            activity.showEmptyView(false);
                        }
                    } else {
                        Toasty.makeText(activity, activity.getString(R.string.err_no_data_found), 0);
                        activity.showEmptyView(true);
                    }
                }
                break;
            default:
                SeriesActivity seriesActivity = ((SeriesActivity) object);
                if (!seriesActivity.isFinishing()) {

                    // On a TV box a successful non-empty list goes to BackgroundTask and the
                    // progress dialog is not dismissed here; otherwise the dialog closes and
                    // categories are either populated or replaced by the empty view.
                    if (seriesActivity.isTvBox && status.equals("1") && !arrayList.isEmpty()) {
                        new BackgroundTask(seriesActivity, arrayList, 4).execute();
                    } else {
                        seriesActivity.progressDialog.dismiss();
                        if (status.equals("1") && !arrayList.isEmpty()) {
                            SeriesActivity.populateCategories(seriesActivity, arrayList);
                        } else {
                            seriesActivity.categoryProgress.setVisibility(View.GONE);
                            seriesActivity.updateEmptyView();
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onActivityResult(Object objects) {
        ActivityResult result = (ActivityResult) objects;
        LocalStorageActivity activity = ((LocalStorageActivity) object);
        // Ignored when the activity is finishing, the result is null, or the picker did not return
        // RESULT_OK.
        if (!activity.isFinishing() && result != null && result.getResultCode() == Activity.RESULT_OK) {
            if (result.getData() != null) {
                Uri uri = result.getData().getData();

                String path = null;
                try {
                    // Resolves the picked URI to a path: a null cursor falls back to
                    // uri.getPath(), otherwise the "_data" column of the first row is read.
                    Cursor cursor = activity.getContentResolver().query(uri, null, null, null, null);
                    if (cursor == null) {
                        path = uri.getPath();
                    } else {
                        cursor.moveToFirst();
                        int idx = cursor.getColumnIndex("_data");
                        path = cursor.getString(idx);
                    }
                } catch (Exception e) {
                }

                // Any exception during the lookup leaves path null, so no player opens; otherwise
                // the player gets the path under "video_url" with "local" as its player type.
                if (path != null) {
                    Intent i = new Intent(activity, ExoPlayerActivity.class);
                    i.putExtra("player_type", "local");
                    i.putExtra("video_name", "video");
                    i.putExtra("video_url", path);
                    activity.startActivity(i);
                }
            }
        }
    }

    @Override
    public void onEpgLoaded(ArrayList epgList){
        switch (typeAdapter) {
            case 8:
                // Only the first EPG entry is shown: its Base64 title is decoded, and its start
                // and end are formatted in 12- or 24-hour form per the preference and joined by "
                // - ".
                EPGTwoActivity activity = ((EPGTwoActivity) object);
                if (!activity.isFinishing()) {
                    if (!epgList.isEmpty()) {
                        activity.titleText.setText(EncrypterUtils.decodeBase64(((EpgItem) epgList.get(0)).title));
                        String text = FormatUtils.getTimestamp(((EpgItem) epgList.get(0)).start, activity.preferences.isTimeFormat24()) + " - "
                                + FormatUtils.getTimestamp(((EpgItem) epgList.get(0)).end, activity.preferences.isTimeFormat24());
                        activity.timeText.setText(text);
                    } else {
                        // An empty list shows the no-data string and a dash in place of the time.
                        activity.titleText.setText(R.string.err_no_data_found);
                        activity.timeText.setText("-");
                    }
                }
                break;
            default:
                // The live player's guide is enabled only when entries exist, and the layout that
                // onStart's type 9 branch hid becomes visible again only for a non-empty list.
                ExoPlayerLiveActivity exoPlayerActivity = ((ExoPlayerLiveActivity) object);
                if (!exoPlayerActivity.isFinishing()) {
                    exoPlayerActivity.setEpgGuideEnabled(!epgList.isEmpty());
                    if (!epgList.isEmpty()) {
                        // Convert from Base64 format to normal text
                        exoPlayerActivity.epgTitleText.setText(EncrypterUtils.decodeBase64(((EpgItem) epgList.get(0)).title));
                        String text = FormatUtils.getTimestamp(((EpgItem) epgList.get(0)).start, exoPlayerActivity.preferences.isTimeFormat24()) + " - "
                                + FormatUtils.getTimestamp(((EpgItem) epgList.get(0)).end, exoPlayerActivity.preferences.isTimeFormat24());
                        exoPlayerActivity.epgTimeText.setText(text);
                        exoPlayerActivity.epgLayout.setVisibility(View.VISIBLE);
                    }

                }
                break;
        }

    }

    /**
     * Type 22, the saved-users list's add row: opens the login choices, where a new user is added,
     * in place of the list.
     */
    public void showDialogAdd() {
        Activity activity = (Activity) object;
        Intent intent = new Intent(activity, SelectPlayerActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing SelectPlayerActivity in the
        // task, and finish closes this one, so pressing back does not return to the list.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("from", "");
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void onStart() {
        // Sets up each screen's loading state; type 8 needs none. The default label sits before
        // case 9, but label order does not affect matching, so type 9 still reaches its own branch
        // while any unlisted value is cast to TrialAccountActivity.
        switch (typeAdapter) {
            case 8:
                break;
            case 10:
                FilterActivity filterActivity = (FilterActivity) object;
                // The filter spinner appears only before the first page, so later pages load
                // without hiding the list.
                if(filterActivity.itemList.isEmpty()){
                    filterActivity.progressBar.setVisibility(View.VISIBLE);
                    filterActivity.emptyLayout.setVisibility(View.GONE);
                }
                break;
            case 11:
                ((FilterPlaylistActivity) object).progressDialog.show();
                break;
            case 13:
                LiveTvActivity liveTvActivity = (LiveTvActivity) object;
                // On TV no dialog is shown, which is why onResult checks isShowing before
                // dismissing.
                if(!liveTvActivity.isTv){
                    liveTvActivity.progressDialog.show();
                }
                break;
            case 15:
                MovieActivity movieActivity = (MovieActivity) object;
                // Movies show loading only off the TV box and only while the list is still empty.
                if(!movieActivity.isTvBox){
                    if(movieActivity.movies.isEmpty()){
                        movieActivity.showLoading();
                    }
                }
                break;
            case 18:
                SearchActivity activity = (SearchActivity) object;
                activity.progressBar.setVisibility(View.VISIBLE);
                activity.emptyLayout.setVisibility(View.GONE);
                activity.recyclerView.setVisibility(View.GONE);
                break;
            case 19:
                SeriesActivity seriesActivity = (SeriesActivity) object;
                seriesActivity.progressDialog.show();
                break;
            default:
                TrialAccountActivity trialAccountActivity = (TrialAccountActivity) object;
                trialAccountActivity.progressDialog.show();
                break;
            case 9:
                // Clears the previous entry and disables the guide, so the old title and time are
                // not shown while the new guide loads.
                ExoPlayerLiveActivity exoPlayerActivity = ((ExoPlayerLiveActivity) object);
                exoPlayerActivity.epgLayout.setVisibility(View.GONE);
                exoPlayerActivity.epgTitleText.setText("");
                exoPlayerActivity.epgTimeText.setText("");
                exoPlayerActivity.setEpgGuideEnabled(false);
                break;
        }
    }

    /**
     * Type 23: this method and the next three delegate to, or return, the wrapped ContentInfo.
     */
    @Override
    public int getSource() {
        return ((ContentInfo) this.object).getSource();
    }

    @Override
    public ClipData getClip() {
        return ((ContentInfo) this.object).getClip();
    }

    @Override
    public int getFlags() {
        return ((ContentInfo) this.object).getFlags();
    }

    @Override
    public ContentInfo toContentInfo() {
        return (ContentInfo) this.object;
    }

    @Override
    public String[] getSupportedFeatures() {
        // Here object is the boundary factory; getStatics and createWebView pass the factory's raw
        // result, together with the interface class, to CountryUtils.castTo and cast its return to
        // that interface.
        return ((WebViewProviderFactoryBoundaryInterface) object).getSupportedFeatures();
    }

    @Override
    public StaticsBoundaryInterface getStatics() {
        return (StaticsBoundaryInterface) CountryUtils
                .castTo(StaticsBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) object).getStatics());
    }

    @Override
    public WebViewProviderBoundaryInterface createWebView(WebView view) {
        return (WebViewProviderBoundaryInterface) CountryUtils.castTo(WebViewProviderBoundaryInterface.class,
                ((WebViewProviderFactoryBoundaryInterface) object).createWebView(view));
    }

    @Override
    public String toString() {
        // Only types 23, 1 and 25 get a labeled description; type 1 expects a ComponentName and
        // prints its short flattened form.
        if (typeAdapter == 23) {
            return "ContentInfoCompat{" + this.object + "}";
        } else if (typeAdapter == 1) {
            return "ProviderMetadata{ componentName=" + ((ComponentName) this.object).flattenToShortString() + " }";
        } else if (typeAdapter == 25) {
            return "ServiceLoaderComponentLoader{classLoader=" + this.object + "}";
        } else {
            return super.toString();
        }
    }

    public MultiCallback(ContentInfo contentInfo) {
        this.typeAdapter = 23;
        // getClass throws a NullPointerException for a null argument, so this constructor never
        // stores null.
        contentInfo.getClass();
        this.object = contentInfo;
    }

    public MultiCallback(Uri uri, ClipDescription description, Uri imageUri) {
        this.typeAdapter = 27;
        // API 25 (N_MR1) and later get InputContentImpl, older versions SessionPrefs; both receive
        // the same three arguments.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            this.object = new InputContentImpl(uri, description, imageUri);
        } else {
            this.object = new SessionPrefs(uri, description, imageUri);
        }
    }

    public MultiCallback(View activity) {
        this.typeAdapter = 24;
        // API 30 (R) and later store a ViewHelper whose view field is also set directly; older
        // versions store a SpeedTestConfig. Both receive the view and 5.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            this.object = new ViewHelper(activity, 5);
            (((ViewHelper) this.object)).view = activity;
        } else {
            this.object = new SpeedTestConfig(activity, 5);
        }
    }
}
