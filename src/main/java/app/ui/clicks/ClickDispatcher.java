/*
 * Turns each click on the screens that register a ClickDispatcher into one of thirty behaviours,
 * picked by the integer kind fixed when the listener is built. Kinds 0 to 28 have their own
 * branch, and any other value falls to the default branch, which handles the sign-in option list.
 * Each branch casts holder and data to the types it expects, so a kind paired with the wrong
 * objects throws ClassCastException only when the view is clicked. Most list branches read the
 * view holder's binding adapter position and pass it to a listener or activity kept on the
 * adapter. Some write shared static playback state in AdConfig or PlaybackState before asking an
 * activity to play, and the settings branches save a preference, show a progress bar and post a
 * delayed ActivityTask2.
 */
package app.ui.clicks;

import model.CastMember;
import model.CategoryItem;
import model.SettingItem;
import model.DownloadItem;
import model.EpgItem;
import model.SeriesEpisode;
import model.LiveItem;
import model.LoginOption;
import model.BannerItem;
import model.OptionItem;
import item.DateTab;
import model.MovieBannerItem;
import model.VpnProfile;
import model.SelectPage;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.EncrypterUtils;

import com.beeplayer.pro.R;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

import connection.ConnectionCheckCallback;

import app.adapter.MovieViewHolder;
import app.adapter.CastAdapter;
import app.adapter.CastViewHolder;
import app.adapter.CatchUpAdapter;
import app.adapter.CatchUpCategoryAdapter;
import app.adapter.CategoryBinding;
import app.adapter.CategoryClickListener;
import app.adapter.ChannelAdapter;
import adapter.ChannelClickListener;
import app.adapter.ChannelViewHolder;
import app.adapter.ClearViewHolder;
import app.adapter.DataItem;
import app.adapter.EpgViewHolder;
import app.adapter.EpisodeAdapter;
import app.adapter.EpisodeViewHolder;
import app.adapter.HomeListAdapter;
import app.adapter.ItemPosition;
import app.adapter.ItemViewHolder;
import adapter.LibraryAdapter;
import app.adapter.LiveChannelViewHolder;
import app.adapter.LiveChannelViewHolder2;
import app.adapter.LiveChannelViewHolder3;
import app.adapter.LoginListViewHolder;
import app.adapter.MovieAdapter;
import app.adapter.MovieCardAdapter;
import app.adapter.MovieCardViewHolder;
import app.adapter.MovieCardViewHolder2;
import app.adapter.MovieCardViewHolder3;
import app.adapter.MovieCardViewHolder4;
import app.adapter.MovieSeriesAdapter;
import app.adapter.ItemClickListener;
import app.adapter.MovieViewHolder2;
import app.adapter.MovieViewHolder;
import app.adapter.MovieViewHolder3;
import app.adapter.MultiTypeAdapter;
import app.adapter.RadioAdapter;
import app.adapter.RadioButtonViewHolder;
import app.adapter.RadioCardViewHolder;
import app.adapter.RadioOptionAdapter;
import app.adapter.LiveChannelAdapter;
import app.adapter.SeasonViewHolder;

import app.handlers.ActivityHolder;
import app.handlers.ActivityTask;
import app.handlers.ActivityTask2;
import app.handlers.EpgScrollListener;
import app.handlers.LiveTvCallbacks;
import app.handlers.LiveTvCallbacks2;
import app.handlers.PlayerControlsVisibilityListener;
import app.handlers.RadioActivityHolder;
import app.handlers.SeriesEpisodePlayCallback;
import app.settings.SessionPrefs;
import app.ui.AppUtils;
import r5.LogoutHelper;
import playback.PlaybackState;
import config.AdConfig;
import app.callbacks.DialogHelper;
import callback.InfoCallback;
import app.media.MultiCallback;
import vpn.VpnLauncher;
import action.ActivityAction;
import listeners.SelectCallback;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import lantevik.streambox.activity.AddPlaylistActivity;
import lantevik.streambox.activity.AddSingleURLActivity;
import lantevik.streambox.activity.CatchUpEpgActivity;
import lantevik.streambox.activity.DetailsMovieActivity;
import lantevik.streambox.activity.DetailsSeriesActivity;
import lantevik.streambox.activity.DownloadActivity;
import lantevik.streambox.activity.EPGOneActivity;
import lantevik.streambox.activity.EPGTwoActivity;
import lantevik.streambox.activity.ExoPlayerActivity;
import lantevik.streambox.activity.ExoPlayerLiveActivity;
import lantevik.streambox.activity.LibraryActivity;
import lantevik.streambox.activity.LiveTvActivity;
import lantevik.streambox.activity.LocalStorageActivity;
import lantevik.streambox.activity.OpenVPNProfileActivity;
import lantevik.streambox.activity.RadioActivity;
import lantevik.streambox.activity.SelectPlayerActivity;
import lantevik.streambox.activity.SettingClearDataActivity;
import lantevik.streambox.activity.SettingFormatActivity;
import lantevik.streambox.activity.SettingMultiScreenActivity;
import lantevik.streambox.activity.SettingPlayerActivity;
import lantevik.streambox.activity.SettingTimeFormatActivity;
import lantevik.streambox.activity.SignInActivity;
import lantevik.streambox.activity.SignInCodeActivity;
import lantevik.streambox.activity.SignInDeviceActivity;
import lantevik.streambox.activity.UsersListActivity;
import lantevik.streambox.activity.WebActivity;

import app.epg.LiveListAdapter;

/**
 * Consolidated click listener. The click is routed on {@code kind}
 * and the captured references are read from {@code holder} and {@code data}.
 */
public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Selects the branch in onClick. Values 0 to 28 map to their own case, and every other value,
     * negative ones included, runs the sign-in option branch.
     */
    public final int kind;
    /**
     * First captured object, usually an adapter or an activity. Each branch casts it to the one
     * concrete type that branch needs.
     */
    public final Object holder;
    /**
     * Second captured object: a view holder, model item, view or preferences object, depending on
     * kind.
     */
    public final Object data;

    /**
     * Stores the three values unchanged. The fields are final, so one instance always performs the
     * same behaviour for the life of the listener.
     */
    public ClickDispatcher(int kind, Object holder, Object data) {
        this.kind = kind;
        this.holder = holder;
        this.data = data;
    }

    /**
     * The clicked view passed in is not read by any branch. All inputs come from kind, holder and
     * data, and every branch returns once its work is done.
     */
    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                // The icon is set to the action the next click will perform. While the tracker
                // reports PLAYING, the icon becomes play and the player pauses.
                PlayerControlsListener categoryfilter = (PlayerControlsListener) holder;
                ImageView imageview = (ImageView) data;
                YouTubePlayer player = categoryfilter.player;
                if (categoryfilter.tracker.getState() == PlayerConstants.PlayerState.PLAYING) {
                    imageview.setImageResource(R.drawable.ic_play);
                    YouTubePlayer webplayer = player;
                    webplayer.pause();
                } else {
                    imageview.setImageResource(R.drawable.ic_pause);
                    YouTubePlayer webplayer = player;
                    webplayer.play();
                }
                return;
            }
            case 1: {
                // Saves the activity's current formatIndex as the live format before the save
                // label is swapped for a progress bar.
                SettingFormatActivity settingformatactivity = (SettingFormatActivity) holder;
                ((SessionPrefs) data).saveLiveFormat(settingformatactivity.formatIndex);
                settingformatactivity.findViewById(R.id.tv_save).setVisibility(View.GONE);
                settingformatactivity.findViewById(R.id.pb_save).setVisibility(View.VISIBLE);
                // new Handler() binds to the looper of the calling thread, which for a click is
                // the UI thread. ActivityTask2 runs there 500 ms later with the activity and code
                // 7.
                new Handler().postDelayed(new ActivityTask2(settingformatactivity, 7), 500L);
                return;
            }
            case 2: {
                // The same save sequence as the format screen, but here the value comes straight
                // from the checkbox that was clicked.
                SettingMultiScreenActivity settingmultiscreenactivity = (SettingMultiScreenActivity) holder;
                CompoundButton checkbox = (CheckBox) data;
                SessionPrefs prefs = settingmultiscreenactivity.prefs;
                // prefs.target is cast to SharedPreferences.Editor. apply() writes the is_screen
                // flag asynchronously, so the 500 ms delay does not wait for the disk write.
                boolean checked = checkbox.isChecked();
                ((SharedPreferences.Editor) prefs.target).putBoolean("is_screen", checked).apply();
                settingmultiscreenactivity.findViewById(R.id.tv_save).setVisibility(View.GONE);
                settingmultiscreenactivity.findViewById(R.id.pb_save).setVisibility(View.VISIBLE);
                new Handler().postDelayed(new ActivityTask2(settingmultiscreenactivity, 9), 500L);
                return;
            }
            case 3: {
                SettingPlayerActivity settingplayeractivity = (SettingPlayerActivity) holder;
                // The activity's isDefaultPlayer flag is stored under the key hardware_decoding,
                // and ActivityTask2 then runs with code 11.
                boolean flag = settingplayeractivity.isDefaultPlayer;
                ((SharedPreferences.Editor) ((SessionPrefs) data).target).putBoolean("hardware_decoding", flag).apply();
                settingplayeractivity.findViewById(R.id.tv_save).setVisibility(View.GONE);
                settingplayeractivity.findViewById(R.id.pb_save).setVisibility(View.VISIBLE);
                new Handler().postDelayed(new ActivityTask2(settingplayeractivity, 11), 500L);
                return;
            }
            case 4: {
                SettingTimeFormatActivity settingtimeformatactivity = (SettingTimeFormatActivity) holder;
                // isTwelveHour is stored under time_format, then ActivityTask2 runs with code 12
                // after the same 500 ms delay.
                boolean flag1 = settingtimeformatactivity.isTwelveHour;
                ((SharedPreferences.Editor) ((SessionPrefs) data).target).putBoolean("time_format", flag1).apply();
                settingtimeformatactivity.findViewById(R.id.tv_save).setVisibility(View.GONE);
                settingtimeformatactivity.findViewById(R.id.pb_save).setVisibility(View.VISIBLE);
                new Handler().postDelayed(new ActivityTask2(settingtimeformatactivity, 12), 500L);
                return;
            }
            case 5: {
                SignInActivity signinactivity = (SignInActivity) holder;
                ImageView imageview1 = (ImageView) data;
                // The flag is flipped first, so the icon and the transformation method below both
                // read the new state. HideReturnsTransformationMethod shows the text in clear, and
                // PasswordTransformationMethod masks it.
                signinactivity.passwordVisible = !signinactivity.passwordVisible;
                imageview1.setImageResource(signinactivity.passwordVisible ? R.drawable.ic_login_visibility : R.drawable.ic_login_visibility_off);
                signinactivity.etLoginPassword.setTransformationMethod(signinactivity.passwordVisible ? HideReturnsTransformationMethod.getInstance()
                        : PasswordTransformationMethod.getInstance());
                return;
            }
            case 6: {
                HomeListAdapter homelistadapter = (HomeListAdapter) holder;
                MovieViewHolder bannerviewholder = (MovieViewHolder) data;
                // The adapter's listener must be an ItemPosition. Its stored row position and the
                // clicked card's position are both passed to onItemClick.
                ItemPosition itemposition = (ItemPosition) homelistadapter.listener;
                // The item at the clicked position is cast to BannerItem, so that row must hold a
                // BannerItem or the click throws.
                BannerItem movie = (BannerItem) homelistadapter.items.get(bannerviewholder.getBindingAdapterPosition());
                int position = bannerviewholder.getBindingAdapterPosition();
                itemposition.item.onItemClick(itemposition.position, position);
                return;
            }
            case 7: {
                HomeListAdapter homelistadapter2 = (HomeListAdapter) holder;
                MovieViewHolder movieviewholder = (MovieViewHolder) data;
                // The same routing as the banner click, but this branch calls onItemLongClick and
                // expects a MovieBannerItem in the row.
                ItemPosition itemposition = (ItemPosition) homelistadapter2.listener;
                MovieBannerItem series = (MovieBannerItem) homelistadapter2.items.get(movieviewholder.getBindingAdapterPosition());
                int position = movieviewholder.getBindingAdapterPosition();
                itemposition.item.onItemLongClick(itemposition.position, position);
                return;
            }
            case 8: {
                CatchUpAdapter catchupadapter = (CatchUpAdapter) holder;
                EpgViewHolder epgviewholder = (EpgViewHolder) data;
                // The adapter's listener is an ActivityHolder, and the catch-up activity it holds
                // supplies the credentials and the streamId for the URL.
                ActivityHolder activityholder = (ActivityHolder) catchupadapter.listener;
                EpgItem clickeditem = (EpgItem) catchupadapter.items.get(epgviewholder.getBindingAdapterPosition());
                int position = epgviewholder.getBindingAdapterPosition();
                CatchUpEpgActivity activity = activityholder.activity;
                // The clicked row is the adapter's own item (the selected day's programme). Only
                // entries whose hasArchive is exactly 1 can be replayed.
                if (clickeditem.hasArchive == 1) {
                    // epgitem.start and epgitem.end are parsed as yyyy-MM-dd HH:mm:ss in the
                    // device locale. Parse failures land in the catch below, which shows the
                    // generic error toast.
                    EpgItem epgitem = clickeditem;
                    try {
                        DateFormat inputformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                        // The URL segment is formatted with Locale.US so its digits stay ASCII
                        // whatever the device language. A 20:00:00 start becomes a segment ending
                        // in :20-00.
                        DateFormat urlformat = new SimpleDateFormat("yyyy-MM-dd:HH-mm", Locale.US);
                        Date start = inputformat.parse(epgitem.start);
                        Date end = inputformat.parse(epgitem.end);
                        // If either parsed date is null, no toast and no player is shown.
                        if (start != null && end != null) {
                            String startText = urlformat.format(start);
                            // Integer division drops partial minutes. 20:00:00 to 21:30:00 gives
                            // 90, while 20:00:00 to 20:00:59 gives 0 and falls into the
                            // not-available toast.
                            long minutes = (end.getTime() - start.getTime()) / 60000L;
                            if (minutes <= 0L) {
                                Toasty.makeText(activity, activity.getString(R.string.catch_up_not_available), 3);
                            } else {
                                // The duration segment is the whole number of minutes as text, for
                                // example "90".
                                String duration = String.valueOf(minutes);
                                // Timeshift stream URL: server/timeshift/user/password/duration/start/stream.ts
                                String url = activity.prefs.buildUrl("") + "timeshift/" + activity.prefs.getDecodedUsername() + "/"
                                        + activity.prefs.getDecodedPassword() + "/" + duration + "/" + startText + "/" + activity.streamId + ".ts";
                                Intent intent = new Intent(activity, ExoPlayerActivity.class);
                                intent.putExtra("player_type", "single");
                                // The stored EPG title is Base64-decoded before it is shown as the
                                // player's video name.
                                intent.putExtra("video_name", EncrypterUtils.decodeBase64(epgitem.title));
                                intent.putExtra("video_url", url);
                                // The duration is passed back in milliseconds, so 90 minutes
                                // becomes 5,400,000.
                                intent.putExtra("catchup_duration_ms", minutes * 60000L);
                                activity.startActivity(intent);
                            }
                        }
                    } catch (Exception exception) {
                        Toasty.makeText(activity, "Unexpected error", 0);
                    }
                } else {
                    // Rows whose hasArchive is 0 or any other value besides 1 only get the
                    // not-available toast.
                    Toasty.makeText(activity, activity.getString(R.string.catch_up_not_available), 3);
                }
                return;
            }
            case 9: {
                CatchUpCategoryAdapter catchupcategoryadapter = (CatchUpCategoryAdapter) holder;
                CategoryItem clickedcategory = (CategoryItem) data;
                CategoryClickListener clicklistener = catchupcategoryadapter.clickListener;
                // The clicked category is matched by name, not by row, and the name must not be
                // null because equals is called on it.
                String name = clickedcategory.name;
                List categories = catchupcategoryadapter.originalCategories;
                int index = -1;
                // This is a linear search of originalCategories that stops at the first matching
                // name. With duplicate names, the earliest one wins.
                for (int i = 0; i < categories.size(); i++) {
                    if (name.equals(((CategoryItem) categories.get(i)).name)) {
                        index = i;
                        break;
                    }
                }
                // The index refers to originalCategories, not to the clicked row. If no name
                // matches, -1 is passed on unchanged.
                clicklistener.onCategoryClick(index);
                return;
            }
            case 10: {
                EpisodeAdapter episodeadapter = (EpisodeAdapter) holder;
                CategoryItem categoryitem = (CategoryItem) data;
                // dbHelper holds the currently selected category. The old value is read before it
                // is replaced, so both rows can be redrawn.
                CategoryItem categoryitem1 = (CategoryItem) episodeadapter.dbHelper;
                episodeadapter.dbHelper = categoryitem;
                // Refreshing the previous selection first clears its highlight, and refreshing the
                // new one then draws it as selected.
                episodeadapter.refreshItem(categoryitem1);
                episodeadapter.refreshItem(categoryitem);
                return;
            }
            case 11: {
                ChannelAdapter channeladapter = (ChannelAdapter) holder;
                MovieCardViewHolder2 moviecardviewholder2 = (MovieCardViewHolder2) data;
                // The adapter's clickListener opens the player with the clicked card's binding
                // position. The row must hold a LiveItem.
                action.ActionListener channelclicklistener = channeladapter.clickListener;
                LiveItem channel = (LiveItem) channeladapter.items.get(moviecardviewholder2.getBindingAdapterPosition());
                channelclicklistener.openPlayer(moviecardviewholder2.getBindingAdapterPosition());
                return;
            }
            case 12: {
                MultiTypeAdapter multitypeadapter = (MultiTypeAdapter) holder;
                LiveChannelViewHolder3 livechannelviewholder3 = (LiveChannelViewHolder3) data;
                ConnectionCheckCallback callback = (ConnectionCheckCallback) multitypeadapter.listener;
                LiveItem channel = (LiveItem) ((List) multitypeadapter.items).get(livechannelviewholder3.getBindingAdapterPosition());
                int position = livechannelviewholder3.getBindingAdapterPosition();
                // The listener's activity must be an EPGTwoActivity, and the position is written
                // to both it and its own channelAdapter.
                EPGTwoActivity activity = (EPGTwoActivity) callback.activity;
                activity.selectedPosition = position;
                MultiTypeAdapter channeladapter = activity.channelAdapter;
                // The adapter updated here is activity.channelAdapter, which is taken from the
                // activity rather than from the holder, so the highlight follows the activity's
                // list.
                channeladapter.selectedPosition = position;
                // notifyDataSetChanged redraws every row, so the old highlight is cleared as the
                // new one appears.
                channeladapter.notifyDataSetChanged();
                // The EPG is shown only after both selection fields are set, so it runs with the
                // new position already in place.
                activity.showEpg(position);
                return;
            }
            case 13: {
                MultiTypeAdapter multitypeadapter1 = (MultiTypeAdapter) holder;
                ChannelViewHolder channelviewholder = (ChannelViewHolder) data;
                try {
                    LiveTvCallbacks2 callbacks = (LiveTvCallbacks2) multitypeadapter1.listener;
                    int position = channelviewholder.getBindingAdapterPosition();
                    ExoPlayerLiveActivity activity = callbacks.activity;
                    ExoPlayer exoplayer = ExoPlayerLiveActivity.lastPlayer;
                    // The shared live position is written before showChannel runs. If anything in
                    // this block throws, the highlight is left unchanged and nothing is reported.
                    AdConfig.position = position;
                    // showChannel runs with AdConfig.position already pointing at the clicked row.
                    activity.showChannel();
                    // The position is read again after showChannel, and the row is highlighted
                    // only if showChannel returned normally.
                    multitypeadapter1.selectedPosition = channelviewholder.getBindingAdapterPosition();
                    multitypeadapter1.notifyDataSetChanged();
                } catch (Exception exception) {
                }
                return;
            }
            case 14: {
                CastAdapter castadapter = (CastAdapter) holder;
                ClearViewHolder clearviewholder = (ClearViewHolder) data;
                ConnectionCheckCallback callback = (ConnectionCheckCallback) castadapter.callback;
                int position = clearviewholder.getBindingAdapterPosition();
                SettingClearDataActivity activity = (SettingClearDataActivity) callback.activity;
                // The clicked row is identified by its title text compared against localized
                // resource strings. Row titles must come from the same resources, or nothing
                // matches.
                String title = ((SettingItem) activity.items.get(position)).title;
                // A null title does nothing.
                if (title != null) {
                    if (title.equals(activity.getResources().getString(R.string.clear_channels))) {
                        // Each kind of data has its own Boolean flag on the activity.
                        // Boolean.TRUE.equals treats a null flag as not yet cleared, so the first
                        // click clears and later clicks only show the already-cleared toast.
                        Boolean cleared = Boolean.TRUE;
                        if (cleared.equals(activity.clearedLive)) {
                            Toasty.makeText(activity, activity.getResources().getString(R.string.already_cleared), 2);
                        } else {
                            activity.clearedLive = cleared;
                            // clearData receives the key of the stored list to wipe, here
                            // recent_live, along with the row title. The four branches below use
                            // recent_movie, recent_series, movie_seek and epi_seek.
                            activity.clearData("recent_live", activity.getResources().getString(R.string.clear_channels));
                        }
                    } else if (title.equals(activity.getResources().getString(R.string.clear_movies))) {
                        Boolean cleared = Boolean.TRUE;
                        if (cleared.equals(activity.clearedMovies)) {
                            Toasty.makeText(activity, activity.getResources().getString(R.string.already_cleared), 2);
                        } else {
                            activity.clearedMovies = cleared;
                            activity.clearData("recent_movie", activity.getResources().getString(R.string.clear_movies));
                        }
                    } else if (title.equals(activity.getResources().getString(R.string.clear_series))) {
                        Boolean cleared = Boolean.TRUE;
                        if (cleared.equals(activity.clearedSeries)) {
                            Toasty.makeText(activity, activity.getResources().getString(R.string.already_cleared), 2);
                        } else {
                            activity.clearedSeries = cleared;
                            activity.clearData("recent_series", activity.getResources().getString(R.string.clear_series));
                        }
                    } else if (title.equals(activity.getResources().getString(R.string.clear_playback_movies))) {
                        Boolean cleared = Boolean.TRUE;
                        if (cleared.equals(activity.clearedMovieSeek)) {
                            Toasty.makeText(activity, activity.getResources().getString(R.string.already_cleared), 2);
                        } else {
                            activity.clearedMovieSeek = cleared;
                            activity.clearData("movie_seek", activity.getResources().getString(R.string.clear_playback_movies));
                        }
                    } else if (title.equals(activity.getResources().getString(R.string.clear_playback_episodes))) {
                        Boolean cleared = Boolean.TRUE;
                        if (cleared.equals(activity.clearedEpisodeSeek)) {
                            Toasty.makeText(activity, activity.getResources().getString(R.string.already_cleared), 2);
                        } else {
                            activity.clearedEpisodeSeek = cleared;
                            activity.clearData("epi_seek", activity.getResources().getString(R.string.clear_playback_episodes));
                        }
                    } else if (activity.cacheSize.equals("0 MB")) {
                        Toasty.makeText(activity, activity.getResources().getString(R.string.already_cleared), 2);
                    } else {
                        // Otherwise the activity's ActivityTask with code 7 is executed. It has no
                        // once-only flag, so it can run again whenever the size text differs from
                        // "0 MB".
                        new ActivityTask(activity, 7).execute();
                    }
                }
                return;
            }
            case 15: {
                MovieAdapter movieadapter = (MovieAdapter) holder;
                MovieCardViewHolder moviecardviewholder = (MovieCardViewHolder) data;
                InfoCallback downloadlistener = movieadapter.listener;
                DownloadItem clickeditem = (DownloadItem) movieadapter.items.get(moviecardviewholder.getBindingAdapterPosition());
                int position = moviecardviewholder.getBindingAdapterPosition();
                DownloadActivity activity;
                // The listener's activity must be a DownloadActivity, and the player is opened in
                // download mode.
                Intent intent = new Intent(activity = (DownloadActivity) downloadlistener.activity, ExoPlayerActivity.class);
                intent.putExtra("player_type", "download");
                // The name and URL come from activity.downloads at the clicked position, not from
                // the adapter's item, so the two lists must stay in the same order.
                intent.putExtra("video_name", ((DownloadItem) activity.downloads.get(position)).name);
                intent.putExtra("video_url", ((DownloadItem) activity.downloads.get(position)).videoUrl);
                activity.startActivity(intent);
                return;
            }
            case 16: {
                LiveListAdapter categoryvisitor = (LiveListAdapter) holder;
                LiveChannelViewHolder2 livechannelviewholder2 = (LiveChannelViewHolder2) data;
                EpgScrollListener epgscrolllistener = (EpgScrollListener) categoryvisitor.listener;
                int position = livechannelviewholder2.getBindingAdapterPosition();
                EPGOneActivity activity = epgscrolllistener.activity;
                activity.selectChannel(position, true);
                return;
            }
            case 17: {
                EpisodeAdapter episodeadapter1 = (EpisodeAdapter) holder;
                EpisodeViewHolder episodeviewholder = (EpisodeViewHolder) data;
                SeriesEpisodePlayCallback seriesepisodeplaycallback = (SeriesEpisodePlayCallback) episodeadapter1.listener;
                // A missing listener makes the click do nothing.
                if (seriesepisodeplaycallback != null) {
                    int i = episodeviewholder.getBindingAdapterPosition();
                    // -1 is RecyclerView.NO_POSITION, returned while the holder is not bound, for
                    // example during a layout change. Such clicks are ignored.
                    if (i != -1) {
                        SeriesEpisode episode = (SeriesEpisode) episodeadapter1.items.get(i);
                        // Only the index is passed on; the episode read above is not forwarded.
                        seriesepisodeplaycallback.onAction(i);
                    }
                }
                return;
            }
            case 18: {
                MultiTypeAdapter multitypeadapter2 = (MultiTypeAdapter) holder;
                ItemViewHolder itemviewholder = (ItemViewHolder) data;
                try {
                    PlayerControlsVisibilityListener visibilitylistener = (PlayerControlsVisibilityListener) multitypeadapter2.listener;
                    int position = itemviewholder.getBindingAdapterPosition();
                    ExoPlayerActivity activity = visibilitylistener.activity;
                    // The same pattern as the live player: the shared play position is set before
                    // preparePlayer. The highlight is updated only if that succeeds, and failures
                    // are swallowed.
                    AdConfig.episodeIndex = position;
                    // If preparePlayer throws, AdConfig.episodeIndex keeps the new value while the
                    // highlighted row stays on the old one.
                    activity.preparePlayer();
                    multitypeadapter2.selectedPosition = itemviewholder.getBindingAdapterPosition();
                    multitypeadapter2.notifyDataSetChanged();
                } catch (Exception exception1) {
                }
                return;
            }
            case 19: {
                MovieCardAdapter moviecardadapter = (MovieCardAdapter) holder;
                MovieViewHolder2 movieviewholder2 = (MovieViewHolder2) data;
                // CategoryBinding pairs the owner that handles the click with the view holder of
                // the category row, whose position identifies the row.
                CategoryBinding categorybinding = (CategoryBinding) moviecardadapter.listener;
                BannerItem movie = (BannerItem) moviecardadapter.items.get(movieviewholder2.getBindingAdapterPosition());
                int i1 = movieviewholder2.getBindingAdapterPosition();
                // Only the category row (its holder position) and the card position are forwarded.
                categorybinding.owner.onCategoryClick(categorybinding.callback.getBindingAdapterPosition(), i1);
                return;
            }
            case 20: {
                MovieCardAdapter moviecardadapter1 = (MovieCardAdapter) holder;
                MovieCardViewHolder3 moviecardviewholder3 = (MovieCardViewHolder3) data;
                CategoryBinding categorybinding1 = (CategoryBinding) moviecardadapter1.listener;
                // The long-click variant expects a MovieBannerItem at the card position and calls
                // onCategoryLongClick with the same pair of positions.
                MovieBannerItem series = (MovieBannerItem) moviecardadapter1.items.get(moviecardviewholder3.getBindingAdapterPosition());
                int j = moviecardviewholder3.getBindingAdapterPosition();
                categorybinding1.owner.onCategoryLongClick(categorybinding1.callback.getBindingAdapterPosition(), j);
                return;
            }
            case 21: {
                LibraryAdapter libraryclicklistener = (LibraryAdapter) holder;
                int k = ((MovieCardViewHolder4) data).getBindingAdapterPosition();
                // Clicks on an unbound holder (-1) are ignored before any list is indexed.
                if (k != -1) {
                    ConnectionCheckCallback callback = libraryclicklistener.callback;
                    DataItem dataitem = (DataItem) libraryclicklistener.items.get(k);
                    LibraryActivity activity = (LibraryActivity) callback.activity;
                    // The item type picks the screen: 0 opens the live player, 1 opens movie
                    // details, and any other value opens series details.
                    int type = dataitem.type;
                    if (type == 0) {
                        // The activity's channel list is copied, and the shared live list is then
                        // refilled from that copy. livePosition k must index the same channel in
                        // both the library items and activity.liveItems.
                        ArrayList channels = new ArrayList<>(activity.liveItems);
                        // The intent carries no extras. The only data set beside it is
                        // AdConfig.position and the refilled AdConfig.liveList.
                        Intent intent = new Intent(activity, ExoPlayerLiveActivity.class);
                        AdConfig.position = k;
                        ArrayList livelist = AdConfig.liveList;
                        // Clearing then adding replaces the shared list's contents in place. Code
                        // holding a reference to AdConfig.liveList sees the new channels without
                        // reassigning it.
                        if (!livelist.isEmpty()) {
                            livelist.clear();
                        }
                        livelist.addAll(channels);
                        // The adult check uses the channel name taken from the copy at index k,
                        // not from the library item.
                        if (AppUtils.isAdultContent(((LiveItem) channels.get(k)).name)) {
                            // For flagged names the intent is wrapped in ActivityAction code 6 and
                            // given to the PIN dialog instead of being started here.
                            DialogHelper.showPinDialog(activity, k, new ActivityAction(6, activity, intent));
                        } else {
                            activity.startActivity(intent);
                        }
                    } else {
                        // For non-live items, dataitem.data must be a BannerItem when type is 1
                        // and a MovieBannerItem otherwise.
                        Serializable content = dataitem.data;
                        if (type == 1) {
                            BannerItem movie = (BannerItem) content;
                            Intent intent = new Intent(activity, DetailsMovieActivity.class);
                            intent.putExtra("stream_id", movie.streamId);
                            intent.putExtra("stream_name", movie.name);
                            intent.putExtra("stream_icon", movie.icon);
                            intent.putExtra("stream_rating", movie.rating);
                            activity.startActivity(intent);
                        } else {
                            // Any type other than 0 and 1 ends here, so an unexpected type value
                            // is treated as a series.
                            MovieBannerItem series = (MovieBannerItem) content;
                            Intent intent = new Intent(activity, DetailsSeriesActivity.class);
                            intent.putExtra("series_id", series.seriesId);
                            intent.putExtra("series_name", series.name);
                            intent.putExtra("series_rating", series.rating);
                            intent.putExtra("series_cover", series.cover);
                            activity.startActivity(intent);
                        }
                    }
                }
                return;
            }
            case 22: {
                LiveChannelAdapter scrolltopositiontask = (LiveChannelAdapter) holder;
                // -1 means the holder is unbound, and the click is then ignored.
                int l = ((LiveChannelViewHolder) data).getBindingAdapterPosition();
                if (l != -1) {
                    LiveTvCallbacks callbacks = scrolltopositiontask.callback;
                    // The channel is read from the filtered list at the row position, before that
                    // position is remapped.
                    LiveItem channel = (LiveItem) scrolltopositiontask.visibleChannels.get(l);
                    List visible = scrolltopositiontask.visibleChannels;
                    List all = scrolltopositiontask.allChannels;
                    // Map the position in the filtered list back to the full channel list
                    if (visible != all) {
                        // The two lists are compared by reference. When they are different
                        // objects, indexOf finds the first equal channel in the full list, and it
                        // returns -1 if the channel is not there.
                        l = all.indexOf(visible.get(l));
                    }
                    LiveTvActivity activity = callbacks.activity;
                    LiveItem current = activity.currentChannel;
                    // Clicking the channel that is already playing, matched by streamId, only
                    // opens it in the full-screen player. Any other channel goes through the full
                    // switch below.
                    if (current != null && current.streamId.equals(channel.streamId)) {
                        // The remapped full-list index is passed to openPlayer.
                        callbacks.openPlayer(l);
                    } else {
                        // The new channel is stored before loadEpg, updateChannelInfo and
                        // startPlayback run.
                        activity.currentChannel = channel;
                        activity.loadEpg();
                        activity.updateChannelInfo();
                        activity.startPlayback();
                        // The adapter tracks the selection by streamId rather than by position, so
                        // the highlight survives filtering.
                        scrolltopositiontask.setSelectedId(channel.streamId);
                        // The channel is recorded as recent only when the activity supports
                        // favourites.
                        if (activity.supportsFavourites()) {
                            try {
                                // The recent list is capped by the live_limit preference, which
                                // defaults to 20. Any failure while saving is ignored, so playback
                                // is never interrupted by it.
                                activity.favouriteStore.addToRecent("recent_live", channel,
                                        ((SharedPreferences) activity.settings.sharedPreferences).getInt("live_limit", 20));
                            } catch (Exception exception) {
                            }
                        }
                    }
                }
                return;
            }
            case 23: {
                MovieSeriesAdapter movieseriesadapter = (MovieSeriesAdapter) holder;
                MovieViewHolder3 movieseriesviewholder = (MovieViewHolder3) data;
                ItemClickListener movieserieslistener = (ItemClickListener) movieseriesadapter.listener;
                BannerItem movie = (BannerItem) movieseriesadapter.items.get(movieseriesviewholder.getBindingAdapterPosition());
                // Only the binding position is passed to onItemSelected, and the row must hold a
                // BannerItem.
                movieserieslistener.onItemSelected(movieseriesviewholder.getBindingAdapterPosition());
                return;
            }
            case 24: {
                CastAdapter castadapter1 = (CastAdapter) holder;
                CastViewHolder castviewholder = (CastViewHolder) data;
                ActivityAction action = (ActivityAction) castadapter1.callback;
                CastMember clickeditem = (CastMember) castadapter1.items.get(castviewholder.getBindingAdapterPosition());
                int position = castviewholder.getBindingAdapterPosition();
                // The callback is an ActivityAction whose target is the movie details screen and
                // whose extra is the cast list.
                DetailsMovieActivity activity = (DetailsMovieActivity) action.target;
                ArrayList castlist = (ArrayList) action.extra;
                // The toast shows the name from action.extra at the clicked position, so that list
                // must match the adapter's order.
                Toast.makeText(activity, ((CastMember) castlist.get(position)).name, Toast.LENGTH_SHORT).show();
                return;
            }
            case 25: {
                CastAdapter castadapter2 = (CastAdapter) holder;
                // In this branch data is the VpnProfile itself rather than a view holder, and the
                // activity is taken from the MultiCallback stored on the adapter.
                VpnProfile vpnprofile = (VpnProfile) data;
                OpenVPNProfileActivity activity = (OpenVPNProfileActivity) ((MultiCallback) castadapter2.callback).object;
                String config = vpnprofile.config;
                // An empty config shows the missing-config error and never reaches the VPN
                // launcher.
                if (config.isEmpty()) {
                    Toasty.makeText(activity, Boolean.TRUE, activity.getString(R.string.err_vpn_config_missing), 0);
                } else {
                    String username = vpnprofile.username;
                    String password = vpnprofile.password;
                    // TextUtils.isEmpty covers both null and empty text. Both the username and the
                    // password must be present before VpnLauncher.start is called.
                    if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
                        VpnLauncher.start(activity, config, username, password);
                    } else {
                        Toasty.makeText(activity, Boolean.TRUE, activity.getString(R.string.err_vpn_profile_incomplete), 0);
                    }
                }
                return;
            }
            case 26: {
                RadioAdapter radioadapter = (RadioAdapter) holder;
                RadioCardViewHolder radiocardviewholder = (RadioCardViewHolder) data;
                RadioActivityHolder radioactivityholder = radioadapter.listener;
                LiveItem channel = (LiveItem) radioadapter.items.get(radiocardviewholder.getBindingAdapterPosition());
                int position = radiocardviewholder.getBindingAdapterPosition();
                RadioActivity activity = radioactivityholder.activity;
                // The position is stored before the shared list is refilled, and it must index the
                // same station in activity.radioList.
                PlaybackState.radioPosition = position;
                ArrayList radiolist = PlaybackState.radioList;
                if (!radiolist.isEmpty()) {
                    radiolist.clear();
                }
                // The shared list is refilled in place from the activity's list. playRadio runs
                // only after both the position and the list are updated.
                radiolist.addAll(activity.radioList);
                activity.playRadio();
                return;
            }
            case 27: {
                RadioOptionAdapter radiooptionadapter = (RadioOptionAdapter) holder;
                RadioButtonViewHolder radiobuttonviewholder = (RadioButtonViewHolder) data;
                // selectedIndex holds the option's id, not its position.
                radiooptionadapter.selectedIndex = ((OptionItem) radiooptionadapter.items.get(radiobuttonviewholder.getBindingAdapterPosition())).id;
                // Every row is redrawn, so the previous option is unchecked as the new one is
                // checked.
                radiooptionadapter.notifyDataSetChanged();
                return;
            }
            case 28: {
                MultiTypeAdapter multitypeadapter3 = (MultiTypeAdapter) holder;
                SeasonViewHolder seasonviewholder = (SeasonViewHolder) data;
                // The adapter's items hold DateTab seasons, each with a text value.
                List seasons = (List) multitypeadapter3.items;
                // A season whose value is "0" ignores the click completely: the filter, the
                // episodes and the highlight all stay as they were.
                if (!((DateTab) seasons.get(seasonviewholder.getBindingAdapterPosition())).value.equals("0")) {
                    SeriesEpisodePlayCallback callback = (SeriesEpisodePlayCallback) multitypeadapter3.listener;
                    DateTab season = (DateTab) seasons.get(seasonviewholder.getBindingAdapterPosition());
                    int position = seasonviewholder.getBindingAdapterPosition();
                    DetailsSeriesActivity activity = callback.activity;
                    // The filter is read from activity.seasons at the clicked position, so that
                    // list must be in the same order as the adapter's items.
                    activity.seasonFilter = ((DateTab) activity.seasons.get(position)).value;
                    // Episodes are rebuilt after seasonFilter changes, so the list shows only the
                    // chosen season.
                    activity.populateEpisodes();
                    // The highlight moves only after the episode list has been rebuilt.
                    multitypeadapter3.selectedPosition = seasonviewholder.getBindingAdapterPosition();
                    multitypeadapter3.notifyDataSetChanged();
                }
                return;
            }
            default: {
                CastAdapter castadapter3 = (CastAdapter) holder;
                LoginListViewHolder loginlistviewholder = (LoginListViewHolder) data;
                // In this branch the adapter's callback must be a SelectCallback whose target is
                // the player selection screen and whose extra is the option list.
                SelectCallback action = (SelectCallback) castadapter3.callback;
                LoginOption clickedoption = (LoginOption) castadapter3.items.get(loginlistviewholder.getBindingAdapterPosition());
                int position = loginlistviewholder.getBindingAdapterPosition();
                SelectPlayerActivity activity = (SelectPlayerActivity) action.target;
                ArrayList options = (ArrayList) action.extra;
                // The option is read from action.extra at the clicked position, and it is matched
                // only by comparing its title with localized strings. A null title does nothing.
                String title = ((LoginOption) options.get(position)).title;
                if (title != null) {
                    if (title.equals(activity.getString(R.string.login_with_xtream_codes))) {
                        Intent intent = new Intent(activity, SignInActivity.class);
                        // FLAG_ACTIVITY_CLEAR_TOP removes any screens above an existing instance
                        // of the target. The "from" extra tells the sign-in screen whether it was
                        // opened for xtream or for stream.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("from", "xtream");
                        activity.startActivity(intent);
                        // The selection screen finishes after launching, so back does not return
                        // to it. The other sign-in and playlist options follow the same pattern.
                        activity.finish();
                    } else if (title.equals(activity.getString(R.string._1_stream))) {
                        Intent intent = new Intent(activity, SignInActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("from", "stream");
                        activity.startActivity(intent);
                        activity.finish();
                    } else if (title.equals(activity.getString(R.string.m3u_playlist))) {
                        Intent intent = new Intent(activity, AddPlaylistActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("from", "");
                        activity.startActivity(intent);
                        activity.finish();
                    } else if (title.equals(activity.getString(R.string.login_with_device_id))) {
                        Intent intent = new Intent(activity, SignInDeviceActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("from", "");
                        activity.startActivity(intent);
                        activity.finish();
                    } else if (title.equals(activity.getString(R.string.play_single_stream))) {
                        Intent intent = new Intent(activity, AddSingleURLActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("from", "");
                        activity.startActivity(intent);
                        activity.finish();
                    } else if (title.equals(activity.getString(R.string.list_users))) {
                        Intent intent = new Intent(activity, UsersListActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("from", "");
                        activity.startActivity(intent);
                        activity.finish();
                    } else if (title.equals(activity.getString(R.string._downloads))) {
                        // Downloads opens without flags or extras and without finish, so back
                        // returns to this selection screen.
                        activity.startActivity(new Intent(activity, DownloadActivity.class));
                    } else if (title.equals(activity.getString(R.string._local_storage))) {
                        // LogoutHelper is created with the activity and code 18, and the result is
                        // not kept.
                        new LogoutHelper(activity, 18);
                        // The login_type value "videos" is written to the
                        // APPLICATION_ID_sp_lantevik preferences, in private mode, before the
                        // local storage screen opens.
                        SharedPreferences.Editor editor = activity.getSharedPreferences("APPLICATION_ID_sp_lantevik", 0)
                                .edit();
                        editor.putString("login_type", "videos");
                        editor.apply();
                        Intent intent = new Intent(activity, LocalStorageActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("from", "");
                        activity.startActivity(intent);
                        activity.finish();
                    } else if (title.equals(activity.getString(R.string.login_with_activation_code))) {
                        Intent intent = new Intent(activity, SignInCodeActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("from", "");
                        activity.startActivity(intent);
                        activity.finish();
                    } else {
                        // Any title not matched above is looked up among the activity's configured
                        // pages. A null or empty page list ends the click silently.
                        ArrayList webpages = activity.pages;
                        if (webpages != null && !webpages.isEmpty()) {
                            for (int i2 = 0; i2 < activity.pages.size(); i2++) {
                                SelectPage webpage = (SelectPage) activity.pages.get(i2);
                                String pagetitle = webpage.title;
                                String url = webpage.pageData;
                                // Pages are matched by exact title, and the first match wins.
                                if (title.equals(pagetitle)) {
                                    // Pages whose redirectType is exactly "internal" open in the
                                    // app's WebActivity with the page URL and title. Any other
                                    // redirect type goes to an external app.
                                    if ("internal".equals(webpage.redirectType)) {
                                        Intent intent = new Intent(activity, WebActivity.class);
                                        intent.putExtra("web_url", url);
                                        intent.putExtra("page_title", webpage.title);
                                        activity.startActivity(intent);
                                        return;
                                    }
                                    try {
                                        // The page URL is opened with a VIEW intent in the
                                        // BROWSABLE category, so only apps that accept browsable
                                        // links can handle it.
                                        Uri uri = Uri.parse(url);
                                        Intent intent = new Intent("android.intent.action.VIEW", uri);
                                        intent.addCategory("android.intent.category.BROWSABLE");
                                        // FLAG_ACTIVITY_NEW_TASK starts the external app in its
                                        // own task rather than on top of this screen.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        // resolveActivity checks that some installed app can
                                        // handle the link before it is started, so a missing
                                        // browser leads to the toast below instead of an
                                        // exception.
                                        if (intent.resolveActivity(activity.getPackageManager()) != null) {
                                            activity.startActivity(intent);
                                            return;
                                        }
                                        Toasty.makeText(activity, "No browser found to open this link", 0);
                                        return;
                                    } catch (Exception exception) {
                                        // Any exception while parsing or starting the link shows
                                        // the invalid URL toast.
                                        Toasty.makeText(activity, "Invalid URL", 0);
                                        return;
                                    }
                                }
                            }
                            // No page matched the title, so the click ends without any feedback.
                            return;
                        }
                    }
                }
                return;
            }
        }
    }

    /**
     * Builds a listener from an adapter and a view holder, with kind as the last argument. Only
     * the adapter, the view holder and kind are kept; the second argument is not stored in any
     * field.
     */
    public ClickDispatcher(androidx.recyclerview.widget.RecyclerView.Adapter adapter, Object serializable, androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder, int kind) {
        this.kind = kind;
        this.holder = adapter;
        this.data = viewHolder;
    }
}
