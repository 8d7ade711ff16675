package app.handlers;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import java.net.CookieManager;
import java.text.DecimalFormat;

import constants.AppConstants;
import lantevik.streambox.activity.AddPlaylistActivity;
import lantevik.streambox.activity.AddSingleURLActivity;
import lantevik.streambox.activity.CatchUpActivity;
import lantevik.streambox.activity.CatchUpEpgActivity;
import lantevik.streambox.activity.CatchUpLiveActivity;
import lantevik.streambox.activity.CategoriesActivity;
import lantevik.streambox.activity.DataSyncActivity;
import lantevik.streambox.activity.DetailsMovieActivity;
import lantevik.streambox.activity.DetailsSeriesActivity;
import lantevik.streambox.activity.DialogActivity;
import lantevik.streambox.activity.DownloadActivity;
import lantevik.streambox.activity.EPGOneActivity;
import lantevik.streambox.activity.EPGTwoActivity;
import lantevik.streambox.activity.ExpiredActivity;
import lantevik.streambox.activity.FilterActivity;
import lantevik.streambox.activity.FilterCategoriesActivity;
import lantevik.streambox.activity.FilterPlaylistActivity;
import lantevik.streambox.activity.GalleryActivity;
import lantevik.streambox.activity.GetActivity;
import lantevik.streambox.activity.LibraryActivity;
import lantevik.streambox.activity.LiveTvActivity;
import lantevik.streambox.activity.LocalStorageActivity;
import lantevik.streambox.activity.MovieActivity;
import lantevik.streambox.activity.MultipleScreenActivity;
import lantevik.streambox.activity.NetworkSpeedActivity;
import lantevik.streambox.activity.NotificationsActivity;
import lantevik.streambox.activity.NotificationsWebActivity;
import lantevik.streambox.activity.OpenVPNActivity;

/**
 * Shared inset listener for many screens; the mode value picks a case, but every case applies the
 * same padding, so behaviour does not depend on mode.
 */
public final class InsetPaddingListener implements OnApplyWindowInsetsListener {

    /**
     * Selector fixed at construction. Values 13, 14 and anything above 28 fall through to the
     * default case, which pads the same way.
     */
    public final int mode;

    public InsetPaddingListener(int mode) {
        this.mode = mode;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        switch (mode) {
            case 0: {
                // Each case first reads a static constant from its screen class and never uses the
                // local; only the padding lines that follow have any effect.
                String[] MIME_TYPES = AddPlaylistActivity.MIME_TYPES;
                // The four fields of the returned value are used in setPadding order: left, top,
                // right and bottom.
                Insets b = insets.getInsets(519);
                // setPadding replaces any padding set in the layout, so padding declared in XML
                // for this view is lost on the first inset pass.
                view.setPadding(b.left, b.top, b.right, b.bottom);
                break;
            }
            case 1: {
                int DEFAULT_VALUE = AddSingleURLActivity.DEFAULT_VALUE;
                Insets b = insets.getInsets(519);
                view.setPadding(b.left, b.top, b.right, b.bottom);
                break;
            }
            case 2: {
                int DEFAULT_VALUE = CatchUpActivity.DEFAULT_VALUE;
                Insets b = insets.getInsets(519);
                view.setPadding(b.left, b.top, b.right, b.bottom);
                break;
            }
            case 3: {
                int DEFAULT_VALUE = CatchUpEpgActivity.DEFAULT_VALUE;
                Insets b = insets.getInsets(519);
                view.setPadding(b.left, b.top, b.right, b.bottom);
                break;
            }
            case 4: {
                int DEFAULT_VALUE = CatchUpLiveActivity.DEFAULT_VALUE;
                Insets b = insets.getInsets(519);
                view.setPadding(b.left, b.top, b.right, b.bottom);
                break;
            }
            case 5: {
                int DEFAULT_VALUE = CategoriesActivity.DEFAULT_STATE;
                Insets b = insets.getInsets(519);
                view.setPadding(b.left, b.top, b.right, b.bottom);
                break;
            }
            case 6: {
                int DEFAULT_VALUE = DataSyncActivity.DEFAULT_STATE;
                Insets b = insets.getInsets(519);
                view.setPadding(b.left, b.top, b.right, b.bottom);
                break;
            }
            case 7: {
                int DEFAULT_VALUE = DetailsMovieActivity.DEFAULT_VALUE;
                Insets b = insets.getInsets(519);
                view.setPadding(b.left, b.top, b.right, b.bottom);
                break;
            }
            case 8: {
                int DEFAULT_VALUE = DetailsSeriesActivity.DEFAULT_VALUE;
                Insets b = insets.getInsets(519);
                view.setPadding(b.left, b.top, b.right, b.bottom);
                break;
            }
            case 9: {
                int DEFAULT_VALUE = DialogActivity.DEFAULT_VALUE;
                Insets b = insets.getInsets(519);
                view.setPadding(b.left, b.top, b.right, b.bottom);
                break;
            }
            case 10: {
                int DEFAULT_VALUE = DownloadActivity.DEFAULT_VALUE;
                Insets b = insets.getInsets(519);
                view.setPadding(b.left, b.top, b.right, b.bottom);
                break;
            }
            case 11: {
                int DEFAULT_VALUE = EPGOneActivity.NO_FLAG;
                Insets b = insets.getInsets(519);
                view.setPadding(b.left, b.top, b.right, b.bottom);
                break;
            }
            case 12: {
                CookieManager COOKIE_MANAGER = EPGTwoActivity.COOKIE_MANAGER;
                Insets b = insets.getInsets(519);
                view.setPadding(b.left, b.top, b.right, b.bottom);
                break;
            }
            case 15: {
                int DEFAULT_VALUE = ExpiredActivity.NO_FLAG;
                Insets b = insets.getInsets(519);
                view.setPadding(b.left, b.top, b.right, b.bottom);
                break;
            }
            case 16: {
                int DEFAULT_VALUE = FilterActivity.DEFAULT_VALUE;
                Insets b = insets.getInsets(519);
                view.setPadding(b.left, b.top, b.right, b.bottom);
                break;
            }
            case 17: {
                int DEFAULT_VALUE = FilterCategoriesActivity.DEFAULT_VALUE;
                Insets b = insets.getInsets(519);
                view.setPadding(b.left, b.top, b.right, b.bottom);
                break;
            }
            case 18: {
                int DEFAULT_VALUE = FilterPlaylistActivity.DEFAULT_VALUE;
                Insets b = insets.getInsets(519);
                view.setPadding(b.left, b.top, b.right, b.bottom);
                break;
            }
            case 19: {
                int DEFAULT_VALUE = GalleryActivity.DEFAULT_VALUE;
                Insets b = insets.getInsets(519);
                view.setPadding(b.left, b.top, b.right, b.bottom);
                break;
            }
            case 20: {
                int DEFAULT_VALUE = GetActivity.DEFAULT_VALUE;
                Insets b = insets.getInsets(519);
                view.setPadding(b.left, b.top, b.right, b.bottom);
                break;
            }
            case 21: {
                int DEFAULT_VALUE = LibraryActivity.DEFAULT_TAB;
                Insets b = insets.getInsets(519);
                view.setPadding(b.left, b.top, b.right, b.bottom);
                break;
            }
            case 22: {
                int INITIAL_POSITION = LiveTvActivity.INITIAL_POSITION;
                Insets b = insets.getInsets(519);
                view.setPadding(b.left, b.top, b.right, b.bottom);
                break;
            }
            case 23: {
                int DEFAULT_VALUE = LocalStorageActivity.DEFAULT_INDEX;
                Insets b = insets.getInsets(519);
                view.setPadding(b.left, b.top, b.right, b.bottom);
                break;
            }
            case 24: {
                int DEFAULT_INDEX = MovieActivity.DEFAULT_STATE;
                Insets b = insets.getInsets(519);
                view.setPadding(b.left, b.top, b.right, b.bottom);
                break;
            }
            case 26: {
                DecimalFormat DECIMAL_FORMAT = NetworkSpeedActivity.DECIMAL_FORMAT;
                Insets b = insets.getInsets(519);
                view.setPadding(b.left, b.top, b.right, b.bottom);
                break;
            }
            case 27: {
                int DEFAULT_VALUE = NotificationsActivity.DEFAULT_VALUE;
                Insets b = insets.getInsets(519);
                view.setPadding(b.left, b.top, b.right, b.bottom);
                break;
            }
            case 28: {
                int DEFAULT_VALUE = NotificationsWebActivity.DEFAULT_VALUE;
                Insets b = insets.getInsets(519);
                view.setPadding(b.left, b.top, b.right, b.bottom);
                break;
            }
            // Case 25 comes after 28 in the source, but switch order does not matter because each
            // case ends with break.
            case 25: {
                CookieManager COOKIE_MANAGER = MultipleScreenActivity.COOKIE_MANAGER;
                Insets b = insets.getInsets(519);
                view.setPadding(b.left, b.top, b.right, b.bottom);
                break;
            }
            // Mode values with no case of their own, such as 13 and 14, end up here and get the
            // same padding.
            default: {
                int NO_FLAG = OpenVPNActivity.NO_FLAG;
                Insets b = insets.getInsets(519);
                view.setPadding(b.left, b.top, b.right, b.bottom);
            }
        }
        // Returning the insets unchanged lets the dispatch to child views continue.
        return insets;
    }

    /**
     * Both branches only read a constant into an unused local, so this method has no effect for
     * any mode.
     */
    public void initPlaceholder() {
        switch (mode) {
            case 13: {
                int DEFAULT_VALUE = AppConstants.DEFAULT_VALUE;
                break;
            }
            default: {
                int DEFAULT_VALUE = AppConstants.DEFAULT_VALUE;
            }
        }
    }
}
