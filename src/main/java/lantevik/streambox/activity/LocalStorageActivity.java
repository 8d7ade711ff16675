/*
 * Lists videos from the device's shared media store in a staggered grid, alongside a single-column
 * folder list, and shows an empty placeholder when nothing matches. onCreate wires the views,
 * loads ads on devices that are not TV boxes, and starts an ActivityTask only if the storage
 * permission is already granted. Otherwise checkStoragePermission launches the runtime request,
 * and its result goes to LocalStorageCallbacks. queryVideos reads MP4 and AVI entries through the
 * ContentResolver and turns each cursor row into a LocalVideo with readVideo. allVideos holds
 * everything found, filterByFolder narrows it by selectedFolder, and showVideos copies a result
 * into shownVideos and updates the empty state.
 */
package lantevik.streambox.activity;

import model.LocalVideo;

import android.content.ContentUris;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.EdgeToEdge;
import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.w0_2;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.adapter.CategoryAdapter;
import adapter.VideoAdapter;
import app.callbacks.DialogHelper;
import app.handlers.ActivityTask;
import app.handlers.InsetPaddingListener;
import app.handlers.LocalStorageCallbacks;
import app.handlers.LocalStorageClickListener;
import app.media.MultiCallback;

import com.beeplayer.pro.R;
import com.bumptech.glide.d_2;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import ads.InterstitialAdCallback;
import ads.RewardedAdCallback;

import initializer.ActivityInitializer;

import java.util.ArrayList;

import app.dispatch.ApiErrorHandler;

import adloader.AdsLoader;

import util.DialogStyler;

import permission.PermissionManager;
import permission.PermissionCallback;

import config.AdConfig;

public class LocalStorageActivity extends BaseActivity {

    /**
     * Both launchers are registered in field initializers, which run during construction. That is
     * before the activity starts, as registerForActivityResult requires.
     */
    public final ActivityResultLauncher<String> permissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), new LocalStorageCallbacks(this));

    public final ActivityResultLauncher videoPickerLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MultiCallback(this, 14));

    public FrameLayout       emptyContainer;
    public RecyclerView      videoList;
    public RecyclerView      folderList;
    public CategoryAdapter   folderAdapter;
    public ProgressDialog    progressDialog;
    /**
     * allVideos is the unfiltered set, shownVideos is the list given to VideoAdapter, and folders
     * backs the folder list.
     */
    public ArrayList         allVideos;
    public ArrayList         shownVideos;
    public ArrayList         folders;
    /**
     * Holds either the localized "all videos" label, meaning no filter, or a bare parent-folder
     * name compared by filterByFolder.
     */
    public String  selectedFolder;

    @Override
    public final int getLayoutResourceId() {
        return R.layout.activity_themes_local_storage;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);

        View mainView = findViewById(R.id.theme_bg);
        ViewCompat.setOnApplyWindowInsetsListener(mainView, new InsetPaddingListener(23));
        ActivityInitializer.setupWindow(this);
        ActivityInitializer.setupScreen(this);

        findViewById(R.id.theme_bg).setBackgroundResource(d_2.o(LocalStorageActivity.this));

        progressDialog  = new ProgressDialog(LocalStorageActivity.this);
        allVideos       = new ArrayList();
        shownVideos     = new ArrayList();
        folders         = new ArrayList();

        // Starts on the label that filterByFolder treats as no filter.
        selectedFolder  = getString(R.string.local_all_videos);

        findViewById(R.id.iv_picker_video).setOnClickListener(new LocalStorageClickListener(this, 0));
        findViewById(R.id.iv_exit).setOnClickListener(new LocalStorageClickListener(this, 1));

        emptyContainer  = findViewById(R.id.fl_empty);

        // Initialize RecyclerViews
        videoList = findViewById(R.id.rv);
        folderList = findViewById(R.id.rv_folder);

        // Setup layout managers

        int total = DeviceUtils.isTvBox(this) ? 5 : 3;
        // Five staggered columns on a TV box, three elsewhere.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(total, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.invalidateSpanAssignments();
        videoList.setLayoutManager(staggeredGridLayoutManager);
        videoList.setItemAnimator(new DefaultItemAnimator());

        // A one-span grid lays the folders out as a single vertical column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        folderList.setLayoutManager(gridLayoutManager);
        folderList.setItemAnimator(new DefaultItemAnimator());

        getOnBackPressedDispatcher().addCallback( this, new w0_2(this, 8));

        new Handler(Looper.getMainLooper()).postDelayed(new ApiErrorHandler(this, 25), 600);

        // Banner, rewarded and interstitial ads are set up only when the device is not a TV box.
        if (!DeviceUtils.isTvBox(this)) {
            new AdsLoader(this).showBanner();
            // One rewarded ad is loaded if any of the rewarded features is enabled.
            if (AdConfig.isRewardedVideo || AdConfig.isRewardedMovie || AdConfig.isRewardedSeries
                    || AdConfig.isRewardedLive || AdConfig.isRewardedDownload) {
                RewardedAd.load(getApplicationContext(), AdConfig.rewardedAdId, new AdRequest.Builder().build(), new RewardedAdCallback());
            }
            if (Boolean.TRUE.equals(AdConfig.isInterstitialAd)) {
                // The ad request carries the AdMob "npa" extra with value "1", which requests
                // non-personalised ads.
                InterstitialAd.load(getApplicationContext(), AdConfig.interstitialAdId, new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, DialogStyler.bundleOf("npa", "1")).build(), new InterstitialAdCallback());
            }
        }

        PermissionManager.getInstance().requestPermission(false, new PermissionCallback());

        // The Boolean is unboxed here. When the permission is missing, the only effect is the
        // launch inside checkStoragePermission, and the task is not started.
        if (checkStoragePermission()) {
            ActivityTask loadVideosTask = new ActivityTask(this, 6);
            loadVideosTask.execute();
        }
    }

    /**
     * The permission checked depends on the Android version: READ_MEDIA_VIDEO from API 33,
     * READ_EXTERNAL_STORAGE from API 29 to 32, and WRITE_EXTERNAL_STORAGE below that.
     */
    public final Boolean checkStoragePermission() {
        String permission2 ;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permission2 = "android.permission.READ_MEDIA_VIDEO" ;
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permission2 = "android.permission.READ_EXTERNAL_STORAGE" ;
        } else {
            permission2 = "android.permission.WRITE_EXTERNAL_STORAGE" ;
        }
        // When the permission is missing, the request is launched and FALSE is returned at once.
        // The grant result arrives later through the launcher's callback.
        if (ContextCompat.checkSelfPermission(this, permission2) != PackageManager.PERMISSION_GRANTED) {
            permissionLauncher.launch(permission2);
        }else {
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }

    /**
     * Matches on the folder directly containing each file. For example,
     * "/storage/emulated/0/Movies/clip.mp4" gives "Movies".
     */
    public final ArrayList filterByFolder() {
        // Always returns a new list, so callers can hand it to showVideos without aliasing
        // allVideos. A real folder whose name equals this label would also select everything.
        if (selectedFolder.equals(getString(R.string.local_all_videos))) {
            return new ArrayList(allVideos);
        }
        ArrayList filtered = new ArrayList();
        for (Object videoObj : allVideos) {
            LocalVideo video = (LocalVideo) videoObj;
            String path = video.path;
            int lastSlash = path.lastIndexOf("/");
            // A path whose only slash is at index 0, such as "/clip.mp4", has no parent folder
            // name and is skipped.
            if (lastSlash > 0) {
                int prevSlash = path.lastIndexOf("/", lastSlash - 1);
                if (prevSlash >= 0 && lastSlash > prevSlash) {
                    String folder = path.substring(prevSlash + 1, lastSlash);
                    if (folder.equals(selectedFolder)) {
                        filtered.add(video);
                    }
                }
            }
        }
        return filtered;
    }

    /**
     * shownVideos is cleared before copying, so the argument must not be shownVideos itself, or
     * the result would be empty.
     */
    public final void showVideos(ArrayList videos) {
        shownVideos.clear();
        shownVideos.addAll(videos);
        if (!shownVideos.isEmpty()) {
            // A new adapter is attached on every non-empty call; an empty result keeps whatever
            // adapter is there and relies on updateEmptyState hiding the list.
            VideoAdapter videoAdapter = new VideoAdapter(shownVideos, new LocalStorageCallbacks(this));
            videoList.setAdapter(videoAdapter);
            updateEmptyState();
        } else {
            updateEmptyState();
        }
    }

    public final void updateEmptyState() {
        if (!shownVideos.isEmpty()) {
            videoList.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
            if (DeviceUtils.isTvBox(this)) {
                // On TV boxes, focus moves into the grid so the remote can navigate it
                // immediately.
                videoList.requestFocus();
            }
        } else {
            videoList.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            // Old children are removed first so repeated empty results show one placeholder, not a
            // stack.
            emptyContainer.removeAllViews();
            View vi = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_empty, null);
            vi.findViewById(R.id.tv_empty_msg_sub).setVisibility(View.GONE);
            emptyContainer.addView(vi);
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key, on its down event, opens the exit dialog and is consumed, so the default
        // back handling does not run here.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                DialogHelper.showExitDialog(LocalStorageActivity.this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onResume() {
        if (Boolean.TRUE.equals(AdConfig.isRecreate)) {
            // The flag is cleared before recreate() so the new instance's onResume does not
            // recreate again.
            AdConfig.isRecreate = Boolean.FALSE;
            recreate();
        }
        super.onResume();
    }

    /**
     * Reads one row at the cursor's current position. The cursor must already be positioned, as in
     * queryVideos.
     */
    public static LocalVideo readVideo(Cursor cursor) {
        long videoId = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
        String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
        String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
        Uri uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoId);
        int orientation;
        // A missing or unreadable column leaves the value at 0 instead of failing the whole row;
        // width and height below work the same way.
        try {
            orientation = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.ORIENTATION));
        } catch (Exception e) {
            orientation = 0;
        }
        int width;
        try {
            width = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.WIDTH));
        } catch (Exception e) {
            width = 0;
        }
        int height;
        try {
            height = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.HEIGHT));
        } catch (Exception e) {
            height = 0;
        }
        // rotated videos report swapped dimensions
        if (orientation == 90 || orientation == 270) {
            int swap = width;
            width = height;
            height = swap;
        }
        // A square video counts as landscape. A video with an unknown (0) width or height never
        // does.
        boolean isLandscape = width > 0 && height > 0
                && width >= height;

        String contentUri = uri.toString();
        LocalVideo video = new LocalVideo();
        video.title = title;
        video.path = path;
        video.uri = contentUri;
        video.landscape = isLandscape;
        video.orientation = orientation;
        video.width = width;
        video.height = height;
        return video;
    }

    /**
     * Runs a blocking ContentResolver query and returns an empty list, never null, when the query
     * yields no cursor.
     */
    public static ArrayList queryVideos(LocalStorageActivity activity) {
        ArrayList result = new ArrayList();
        Uri collection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.TITLE,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.VideoColumns.WIDTH,
                MediaStore.Video.VideoColumns.HEIGHT,
                MediaStore.Video.VideoColumns.ORIENTATION
        };
        // Only two MIME types match: video/mp4 and video/x-msvideo (AVI).
        String selection = MediaStore.Video.Media.MIME_TYPE + "=? OR "
                + MediaStore.Video.Media.MIME_TYPE + "=?";
        String[] selectionArgs = {"video/mp4", "video/x-msvideo"};
        // Most recently modified files come first.
        String sortOrder = MediaStore.Video.Media.DATE_MODIFIED + " DESC";

        Cursor cursor = activity.getContentResolver().query(collection, projection, selection, selectionArgs, sortOrder);
        if (cursor == null) return result;
        try {
            while (cursor.moveToNext()) {
                result.add(LocalStorageActivity.readVideo(cursor));
            }
        } finally {
            // Closed in finally, so a row that makes readVideo throw still releases the cursor.
            cursor.close();
        }
        return result;
    }
}
