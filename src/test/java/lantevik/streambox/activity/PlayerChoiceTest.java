/*
 * These tests start the app from its launcher intent and reach the player-choice list. Each test
 * taps one option by its title string, builds the screen that the option starts, and then checks
 * that the screen does its work against a local StreamServer. Screens are chained through the next
 * started intent, so each step depends on the one before having launched the expected activity.
 * Several tests seed data first: an input stream registered with the content resolver, a provider
 * registered for the media store, or a download record plus its file.
 */
package lantevik.streambox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.media3.common.Player;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CastAdapter;
import app.settings.SessionPrefs;

import com.beeplayer.pro.R;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;

import lantevik.streambox.activity.ui.OneUIActivity;
import lantevik.streambox.utils.helper.DatabaseHelper;
import lantevik.streambox.utils.helper.PreferenceHelper;

import model.DownloadItem;
import model.LocalVideo;
import model.LoginOption;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StreamServer;

/**
 * Each option of the player choice, reached from the launcher intent, opens its screen, and the
 * screen does its job on the stand-in server's data.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerChoiceTest {

    /**
     * The playlist request path on the local server; its credentials match the server's demo
     * account.
     */
    private static final String M3U = "/get.php?username=demo&password=demo123&type=m3u_plus&output=ts";
    private StreamServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = StreamServer.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private String url(String path) {
        return PlayerTestSupport.url(server) + path;
    }

    /** Starts the app from its launcher intent, taps the option on the player choice, opens its screen. */
    private <T extends Activity> T choose(int option, Class<T> screen) {
        // Only the launcher intent for this package is used, so the test follows the same entry
        // route as a user.
        Robolectric.buildActivity(LauncherActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        // The looper clock is advanced 6 seconds so that delayed launcher work runs and starts the
        // player-choice screen that the next line expects.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        SelectPlayerActivity choice = Robolectric.buildActivity(SelectPlayerActivity.class,
                VodAccount.nextStarted(SelectPlayerActivity.class)).setup().get();
        RecyclerView list = choice.findViewById(R.id.rv_list);
        int position = 0;
        // Rows are matched by their title against the option's string resource; if no row matches,
        // items.get eventually throws and the test fails.
        while (!app.getString(option).equals(((LoginOption) ((CastAdapter) list.getAdapter()).items.get(position)).title)) {
            position++;
        }
        VodAccount.clickRow(list, position, 0);
        // Builds the target screen from the intent that the tap on the option started.
        return Robolectric.buildActivity(screen, VodAccount.nextStarted(screen)).setup().get();
    }

    /** Types the name and, in URL mode, the address, and adds the playlist; returns its home screen. */
    private PlaylistActivity addPlaylist(AddPlaylistActivity add, String address) {
        // In file mode the address is left empty and the picked file is used instead.
        add.nameInput.setText("Home");
        add.urlInput.setText(address);
        add.findViewById(R.id.ll_btn_add).performClick();
        return Robolectric.buildActivity(PlaylistActivity.class, VodAccount.nextStarted(PlaylistActivity.class)).setup().get();
    }

    @Test
    public void playlistByUrlShowsTheTypedNameOnItsHome() {
        AddPlaylistActivity add = choose(R.string.m3u_playlist, AddPlaylistActivity.class);
        // rd_2 switches the form to URL mode, so the typed address is the one fetched.
        add.findViewById(R.id.rd_2).performClick();
        PlaylistActivity home = addPlaylist(add, url(M3U));
        assertEquals("User: Home", ((TextView) home.findViewById(R.id.tv_user_name)).getText().toString());
        // A non-empty live list shows that the fetched playlist was parsed and stored.
        assertFalse(new PreferenceHelper(app).getAllLive().isEmpty());
        // Logged out to the users list and reopened there, it keeps its name and not its address.
        home.findViewById(R.id.iv_profile_re).performClick();
        // Confirms the logout dialog, which then opens the users list.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_yes).performClick();
        UsersListActivity users = Robolectric.buildActivity(UsersListActivity.class,
                VodAccount.nextStarted(UsersListActivity.class)).setup().get();
        VodAccount.waitFor("the saved playlist", () -> users.usersAdapter != null && users.usersAdapter.getItemCount() > 0);
        VodAccount.clickRow(users.usersView, 0, R.id.rl_users_bg);
        home = Robolectric.buildActivity(PlaylistActivity.class, VodAccount.nextStarted(PlaylistActivity.class)).setup().get();
        assertEquals("User: Home", ((TextView) home.findViewById(R.id.tv_user_name)).getText().toString());
        // The stored display name stays "Home" after the reopen, and the home screen shows the
        // same name rather than the address.
        assertEquals("Home", new SessionPrefs(app, 2).getAnyName());
    }

    @Test
    public void playlistFromPickedFileIsReadLikeADownloadedOne() throws Exception {
        String m3u;
        // The playlist is fetched over HTTP first, so the content resolver can serve exactly the
        // same bytes for the picked file.
        try (InputStream in = new URL(url(M3U)).openStream()) {
            m3u = new String(in.readAllBytes());
        }
        // The screen shows the last path segment of this URI, which the browse label check below
        // expects.
        Uri picked = Uri.parse("content://com.android.providers.downloads.documents/document/list.m3u");
        shadowOf(app.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(m3u.getBytes()));
        AddPlaylistActivity add = choose(R.string.m3u_playlist, AddPlaylistActivity.class);
        add.browseButton.performClick();
        // Browse starts a picker activity, and the result hands back the registered URI as its
        // data.
        shadowOf(add).receiveResult(shadowOf(app).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals("list.m3u", add.tvBrowse.getText().toString());
        addPlaylist(add, "");
        // Splitting on "/live/" gives one piece more than there are live addresses, so for example
        // 4 live entries give 5 pieces and an expected count of 4.
        assertEquals(m3u.split("/live/").length - 1, new PreferenceHelper(app).getAllLive().size());
    }

    @Test
    public void singleUrlIsAddedAndPlays() {
        AddSingleURLActivity add = choose(R.string.play_single_stream, AddSingleURLActivity.class);
        add.nameInput.setText("Night Runner");
        add.urlInput.setText(url("/movie/demo/demo123/201.mp4"));
        add.findViewById(R.id.ll_btn_add).performClick();
        add.findViewById(R.id.btn_list_single).performClick();
        SingleStreamActivity list = Robolectric.buildActivity(SingleStreamActivity.class,
                VodAccount.nextStarted(SingleStreamActivity.class)).setup().get();
        VodAccount.clickRow(list.streamList, 0, 0);
        ExoPlayerActivity player = Robolectric.buildActivity(ExoPlayerActivity.class,
                VodAccount.nextStarted(ExoPlayerActivity.class)).setup().get();
        assertEquals(url("/movie/demo/demo123/201.mp4"), player.player.getCurrentMediaItem().localConfiguration.uri.toString());
        assertTrue(PlayerTestSupport.await(() -> player.player.getPlaybackState() == Player.STATE_READY));
    }

    @Test
    public void localVideosAreListed() {
        // The device's media store holds one MP4 in its Movies folder.
        ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                // MatrixCursor takes the caller's projection as its columns, so addRow needs
                // exactly as many values as the screen asks for, in that order.
                MatrixCursor videos = new MatrixCursor(projection);
                videos.addRow(new Object[] {7, "Night Runner", "/storage/emulated/0/Movies/night.mp4", 640, 360, 0});
                return videos;
            }

            @Override
            public String getType(Uri uri) {
                return "video/mp4";
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
        // The video-read permission is granted in advance, so the screen can query the media store
        // without prompting.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);
        LocalStorageActivity screen = choose(R.string._local_storage, LocalStorageActivity.class);
        VodAccount.waitFor("the videos", () -> !screen.shownVideos.isEmpty());
        assertEquals("Night Runner", ((LocalVideo) screen.shownVideos.get(0)).title);
        assertEquals(2, screen.folders.size());
        // Choosing local storage records "videos" as the session's login type.
        assertEquals("videos", new SessionPrefs(app, 2).getLoginType());
    }

    @Test
    public void deviceLoginShowsTheDeviceAndAsksForItsCode() {
        SignInDeviceActivity screen = choose(R.string.login_with_device_id, SignInDeviceActivity.class);
        // The device id field shows the deviceMac value exactly.
        assertEquals(screen.deviceMac, ((TextView) screen.findViewById(R.id.tv_device_id)).getText().toString());
        assertEquals(View.VISIBLE, screen.qrCodeView.getVisibility());
        // The account service can't be reached here: its failure is shown and no code can be confirmed.
        VodAccount.waitFor("the pairing answer", () -> ShadowToast.getLatestToast() != null);
        assertNull(screen.pairCode);
        assertFalse(screen.continueButton.isEnabled());
    }

    @Test
    public void streamLoginSignsInAsAStreamUser() {
        SignInActivity form = choose(R.string._1_stream, SignInActivity.class);
        form.etAnyName.setText("Demo");
        form.etUserName.setText("demo");
        form.etLoginPassword.setText("demo123");
        // The local server's base address is used as the portal URL for the stream login.
        form.etUrl.setText(PlayerTestSupport.url(server));
        form.findViewById(R.id.ll_btn_add).performClick();
        UsersListActivity users = Robolectric.buildActivity(UsersListActivity.class,
                VodAccount.nextStarted(UsersListActivity.class)).setup().get();
        VodAccount.waitFor("the saved user", () -> users.usersAdapter != null && users.usersAdapter.getItemCount() > 0);
        VodAccount.clickRow(users.usersView, 0, R.id.rl_users_bg);
        // Picking the saved user must start the main UI screen; only then is the session's login
        // type checked.
        VodAccount.nextStarted(OneUIActivity.class);
        assertEquals("stream", new SessionPrefs(app, 2).getLoginType());
    }

    @Test
    public void downloadsListTheDownloadedMovie() throws Exception {
        // A movie as a finished download leaves it: its record and its file in the temp folder.
        DownloadItem movie = new DownloadItem("Night Runner", "201", "", url("/movie/demo/demo123/201.mp4"), "mp4");
        movie.tempName = "night_runner_201";
        new DatabaseHelper(app).addDownloads("download_movie", movie);
        // The file goes in the temp folder under the app's external files directory, named
        // tempName plus ".mp4", with the real movie bytes copied from the server.
        File temp = new File(app.getExternalFilesDir(""), "temp");
        temp.mkdirs();
        try (InputStream in = new URL(movie.videoUrl).openStream();
             FileOutputStream out = new FileOutputStream(new File(temp, movie.tempName + ".mp4"))) {
            in.transferTo(out);
        }
        DownloadActivity screen = choose(R.string._downloads, DownloadActivity.class);
        // The adapter is set only once loading has finished, so the downloads list is read after
        // that point.
        VodAccount.waitFor("the downloads", () -> screen.recyclerView.getAdapter() != null);
        assertEquals("Night Runner", screen.downloads.get(0).name);
        assertEquals(View.VISIBLE, screen.recyclerView.getVisibility());
    }
}
