/*
 * One click listener class serves several adapters, and the int kind picks which action runs. The
 * action is a movie pick, a DNS row choice, an EPG date switch, a playlist login, a wallpaper
 * dialog, a radio option choice, or a clipboard copy. The target and payload fields are plain
 * Objects and are cast inside onClick, so the types they need depend on kind. Each branch reads
 * the holder's binding adapter position only when the tap happens. The wallpaper and radio
 * branches both use the static DialogHelper.dialog, so they share one open dialog.
 */
package app.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.nemosofts.material.ImageViewRound;
import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.NetworkUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.beeplayer.pro.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.DialogClickListener;
import app.callbacks.DialogHelper;
import app.callbacks.IndexCallback;
import app.callbacks.LoginDialog;
import app.handlers.ActivityHolder;
import app.handlers.BackgroundTask;
import listeners.DnsResultCallback;
import app.handlers.WallpaperLoadCallback;
import connection.ConnectionCheckCallback;
import app.loader.SeriesInfoTask;
import app.media.MultiCallback;
import item.DateTab;
import model.MovieBannerItem;
import models.Playlist;
import model.DnsEntry;
import app.settings.SessionPrefs;
import app.ui.AppUtils;
import lantevik.streambox.activity.CatchUpEpgActivity;
import lantevik.streambox.activity.GalleryActivity;
import lantevik.streambox.activity.SignInActivity;
import lantevik.streambox.activity.UsersListActivity;

/**
 * Click listener shared by several adapters; {@code kind} selects the action.
 */
public final class ItemClickHandler implements View.OnClickListener {
    /**
     * Values 0 to 5 choose a branch. Any other value, such as -1 or 9, falls to the default branch
     * and copies payload to the clipboard.
     */
    public final int kind;
    /**
     * The expected type depends on kind. For example, kind 3 expects a PlaylistAdapter here and a
     * UserViewHolder in payload. A mismatched pair throws ClassCastException only when the view is
     * clicked, not when the listener is built.
     */
    public final Object target;
    public final Object payload;

    public ItemClickHandler(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                MovieSeriesAdapter that = (MovieSeriesAdapter) target;
                MovieViewHolder3 holder = (MovieViewHolder3) payload;
                MovieBannerItem bannerItem = (MovieBannerItem) that.items.get(holder.getBindingAdapterPosition());
                ((ItemSelectListener2) that.listener).onItemSelected(holder.getBindingAdapterPosition());
                break;
            case 1:
                MultiTypeAdapter that2 = (MultiTypeAdapter) target;
                DnsViewHolder holder2 = (DnsViewHolder) payload;

                DnsResultCallback signInHolder = (DnsResultCallback) that2.items;
                List<DnsEntry> dnsArr = (ArrayList<DnsEntry>) that2.context;
                DnsEntry item = dnsArr.get(holder2.getBindingAdapterPosition());
                // The position is read when the row is tapped, so it follows inserts or moves that
                // happened after binding.
                final int pos = holder2.getBindingAdapterPosition();

                final SignInActivity activity = signInHolder.activity;

                // Row 0 shows the URL field. The field is cleared only when it was hidden, so
                // tapping row 0 again while the field is open keeps the text already typed.
                if (activity.llUrl.getVisibility() == View.GONE && pos == 0) {
                    activity.etUrl.setText("");
                }
                // Tapping any other row hides the URL field.
                activity.llUrl.setVisibility((pos == 0) ? View.VISIBLE : View.GONE);

                // The selection is stored on the activity's dnsAdapter. A full refresh redraws
                // every row, so the previously selected row loses its mark.
                activity.dnsAdapter.isTvBox = Boolean.TRUE;
                activity.dnsAdapter.selectedPosition = pos;
                activity.dnsAdapter.notifyDataSetChanged();
                break;
            case 2:
                MultiTypeAdapter that3 = (MultiTypeAdapter) target;
                EpgTabViewHolder holder3 = (EpgTabViewHolder) payload;
                List<DateTab> mDataDates = (List<DateTab>) that3.items;

                // Dates whose value is "0" ignore taps entirely; value must be non-null or
                // equals throws.
                if (!mDataDates.get(holder3.getBindingAdapterPosition()).value.equals("0")) {
                    ActivityHolder catchUpHolder = (ActivityHolder) that3.listener;
                    DateTab data1 = mDataDates.get(holder3.getBindingAdapterPosition());
                    int pos1 = holder3.getBindingAdapterPosition();

                    CatchUpEpgActivity activity1 = catchUpHolder.activity;

                    // The date is taken from the activity's dates list at the adapter position, so
                    // that list must line up index by index with the adapter's items.
                    DateTab dateTab = activity1.dates.get(pos1);
                    new BackgroundTask(activity1, dateTab, 0).execute();
                    // The highlight moves only after the task has started, and the full refresh
                    // redraws the old and new tabs together.
                    that3.selectedPosition = holder3.getBindingAdapterPosition();
                    that3.notifyDataSetChanged();
                }
                break;
            case 3:
                PlaylistAdapter that4 = (PlaylistAdapter) target;
                UserViewHolder userHolder = (UserViewHolder) payload;

                MultiCallback usersListActivity = that4.listener;
                int position = userHolder.getBindingAdapterPosition();

                UsersListActivity activity2 = (UsersListActivity) usersListActivity.object;
                // This bounds check keeps a position of -1 away from the list. That value appears
                // when the holder is no longer bound.
                if (position >= 0 && position < activity2.users.size()) {
                    // Accounts of type "xui" and "stream" log in with their URL plus a body built
                    // from the user name and password. Type "playlist" opens with its URL and
                    // name. Any other type does nothing.
                    if ("xui".equals(activity2.users.get(position).type) || "stream".equals(activity2.users.get(position).type)) {
                        Playlist user = activity2.users.get(position);

                        // When there is no connection, only a toast is shown. No dialog is created
                        // and no task is started.
                        if (!NetworkUtils.isConnected(activity2)) {
                            Toasty.makeText(activity2, activity2.getString(R.string.err_internet_not_connected), 0);
                        } else {
                            LoginDialog dialog = new LoginDialog(activity2, user.url);
                            new SeriesInfoTask(new SessionPrefs(activity2, dialog, user, 11), user.url, AppUtils.buildCredentialsBody(user.userName, user.password)).execute();
                        }
                    } else if ("playlist".equals(activity2.users.get(position).type)) {
                        String url = activity2.users.get(position).url;
                        String planName = activity2.users.get(position).anyName;

                        if (!NetworkUtils.isConnected(activity2)) {
                            Toasty.makeText(activity2, activity2.getString(R.string.err_internet_not_connected), 0);
                        } else {
                            LoginDialog dialog = new LoginDialog(activity2, url);
                            new SeriesInfoTask(activity2, Boolean.FALSE, planName, new SessionPrefs(activity2, dialog, url, 10)).execute();
                        }
                    }
                } else {
                    // For example, a detached holder shows "Position out of bounds: -1".
                    Toasty.makeText(activity2, "Position out of bounds: " + position, 0);
                }
                break;
            case 4:
                CastAdapter that5 = (CastAdapter) target;
                RecyclerView.ViewHolder holder4 = (RecyclerView.ViewHolder) payload;

                ConnectionCheckCallback statusBar = (ConnectionCheckCallback) that5.callback;
                int adapterPosition = holder4.getBindingAdapterPosition();

                GalleryActivity activity3 = (GalleryActivity) statusBar.activity;
                // The stored path is appended to a fixed image base URL below.
                String phtUrl = activity3.galleryItems.get(adapterPosition).filePath;

                // Nothing opens if the activity is finishing or the path is empty.
                if (!activity3.isFinishing() && !phtUrl.isEmpty()) {
                    // Only one wallpaper dialog is kept at a time
                    if (DialogHelper.dialog != null) {
                        DialogHelper.dismissDialog();
                        DialogHelper.dialog = null;
                    }
                    DialogHelper.dialog = new Dialog(activity3);
                    DialogHelper.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    DialogHelper.dialog.setContentView(R.layout.dialog_wallpaper);
                    ImageViewRound wallpaper = DialogHelper.dialog.findViewById(R.id.iv_wallpaper);
                    ProgressBar progressBar = DialogHelper.dialog.findViewById(R.id.pb);
                    // The progress bar is handed to the load callback, which gets the image
                    // result.
                    Picasso.get().load("https://image.tmdb.org/t/p/original".concat(phtUrl)).into(wallpaper, new WallpaperLoadCallback(progressBar, 12));
                    DialogHelper.dialog.findViewById(R.id.iv_back_wallpaper).setOnClickListener(new DialogClickListener(23));
                    DialogHelper.dialog.findViewById(R.id.rl_root_dialog).setOnClickListener(new DialogClickListener(24));
                    pe.l0_2.k(DialogHelper.dialog, android.R.color.transparent);
                    // The window animation is set before show() so that it applies when the dialog
                    // enters.
                    DialogHelper.dialog.getWindow().getAttributes().windowAnimations = R.style.dialogAnimation;
                    DialogHelper.dialog.show();
                    // The layout is set after show() so the full-screen size applies to the window
                    // that is now showing. getWindow can return null, so it is checked first.
                    Window window = DialogHelper.dialog.getWindow();
                    if (window != null) {
                        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    }
                }
                break;
            case 5:
                IndexCallback indexHolder = (IndexCallback) target;
                RadioOptionAdapter ro = (RadioOptionAdapter) payload;
                // The adapter's current selectedIndex is passed on, and then the shared dialog is
                // closed.
                indexHolder.select(ro.selectedIndex);
                DialogHelper.dismissDialog();
                break;
            default:
                Activity ctx = (Activity) target;
                String code = (String) payload;
                // A null clipboard service skips both the copy and the toast. Any exception is
                // swallowed, so no toast appears when the copy fails.
                try {
                    ClipboardManager cm = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
                    if (cm != null) {
                        cm.setPrimaryClip(ClipData.newPlainText("GG pairing code", code));
                        Toast.makeText(ctx, R.string.gg_code_copied, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ignored) {}
                break;
        }
    }
}
