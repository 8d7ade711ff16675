/*
 * These tests drive the download path from request to deletion against a local stream server that
 * each test starts on a free port, with the active network set to Wi-Fi first. A download runs by
 * taking the start intent the helper queued and handing it to a Robolectric-built service. Because
 * the service works off the main thread, every check waits through waitFor, which keeps pumping
 * the paused main looper until the database, the static download list or a screen field shows the
 * expected state. After each test the server is stopped and the static DownloadService.service is
 * cleared.
 */
package lantevik.streambox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.media3.common.Player;
import androidx.nemosofts.utils.PlayerAPI;

import com.beeplayer.pro.R;

import java.io.File;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import app.callbacks.DialogHelper;
import lantevik.streambox.utils.helper.DatabaseHelper;
import lantevik.streambox.utils.helper.MainHelper;
import model.DownloadItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowToast;

import server.StreamServer;

/**
 * Downloading a movie: the helper queues it with the download service, the service writes the
 * file from the stream server, records it, shows progress in its notification, and the downloads
 * screen lists it, plays it and deletes it. A network the download settings forbid gets no
 * download.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    /**
     * Started on port 0, so every URL the tests build reads the real port back from server.port().
     */
    private StreamServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick any free port, so parallel or repeated runs do not collide.
        server = StreamServer.start(0);
        app = RuntimeEnvironment.getApplication();
        // Every test begins on Wi-Fi; only mobileDownloadWaitsForItsSetting switches to cellular.
        network(NetworkCapabilities.TRANSPORT_WIFI);
    }

    /** Makes the active network a Wi-Fi or a mobile one. */
    private void network(int transport) {
        // The capabilities carry only the given transport and are attached to whatever network is
        // currently active, so code that reads the active network's capabilities sees just that
        // transport.
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(transport);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    @After
    public void tearDown() {
        server.stop();
        // The field is static and outlives a test, so it is cleared to keep one test's service
        // from being seen by the next.
        DownloadService.service = null;
    }

    /**
     * Gives the condition up to 20 seconds of wall time and fails with "timed out" after that; a
     * condition that already holds returns at once without pumping the looper.
     */
    static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ((ShadowPausedLooper) Shadow.extract(Looper.getMainLooper())).poll(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private DownloadItem movie(String id, String name) {
        // The base URL keeps its trailing slash and is built from the live port, so the item
        // points at this test's own server.
        String url = PlayerAPI.getMovieURL("http://127.0.0.1:" + server.port() + "/", "demo", "demo123", id, "mp4");
        DownloadItem item = new DownloadItem(name, id, "", url, "mp4");
        // "download_movie" is the same key the tests later pass to getDownload to read the stored
        // rows.
        item.type = "download_movie";
        return item;
    }

    /** Asks for the download as the movie screen does and runs the service intent it sends. */
    private ServiceController<DownloadService> download(DownloadItem item) {
        // The helper must queue exactly one service start with ACTION_START; that very intent is
        // then run with start flags 0 and start id 1, and the controller is returned so a test can
        // check whether the service stopped itself.
        new MainHelper(app).startDownload(item);
        Intent sent = shadowOf(app).getNextStartedService();
        assertNotNull(sent);
        assertEquals(DownloadService.ACTION_START, sent.getAction());
        return Robolectric.buildService(DownloadService.class, sent).create().startCommand(0, 1);
    }

    private File tempDir() {
        // Finished downloads are expected under "temp" in the app's external files directory.
        return new File(app.getExternalFilesDir(""), "temp");
    }

    @Test
    public void movieIsWrittenRecordedAndListed() {
        ServiceController<DownloadService> controller = download(movie("201", "Night Runner"));
        DatabaseHelper db = new DatabaseHelper(app);
        // Waits for both a stored row and an empty download list, so the checks below run only
        // once the item is recorded and the queue has drained.
        waitFor(() -> !db.getDownload("download_movie").isEmpty() && DownloadService.downloadList.isEmpty());
        // Runs any main-thread work still pending before the notification and files are read.
        shadowOf(Looper.getMainLooper()).idle();

        ArrayList<DownloadItem> rows = db.getDownload("download_movie");
        assertEquals(1, rows.size());
        assertEquals("201", rows.get(0).streamId);
        // Exactly one file must exist; it must end in .mp4, carry the recorded tempName, and hold
        // more than 1000 bytes.
        File[] files = tempDir().listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].getName().endsWith(".mp4"));
        assertTrue(files[0].getName().contains(rows.get(0).tempName));
        assertTrue(files[0].length() > 1000);

        // The notification ends on "1/1 Downloaded" with a full bar.
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Reads back the notification posted under id 1002.
        Notification n = shadowOf(nm).getNotification(1002);
        assertNotNull(n);
        // contentView is a RemoteViews, so it is inflated into a real view before the text of
        // nf_percentage can be read.
        View shown = n.contentView.apply(app, new FrameLayout(app));
        assertEquals("1/1 " + app.getString(R.string.downloaded),
                ((TextView) shown.findViewById(R.id.nf_percentage)).getText().toString());
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());

        DownloadActivity screen = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        // The list is loaded asynchronously; a set adapter marks that loading has finished.
        waitFor(() -> screen.recyclerView.getAdapter() != null);
        assertEquals(1, screen.downloads.size());
        assertEquals("Night Runner", screen.downloads.get(0).name);
        // The listed path must match the file on disk, which ties the screen's row to the written
        // file.
        assertEquals(files[0].getAbsolutePath(), screen.downloads.get(0).filePath);
        assertEquals(View.VISIBLE, screen.recyclerView.getVisibility());

        // Asking again for the same movie only tells that it is there.
        new MainHelper(app).startDownload(movie("201", "Night Runner"));
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals(app.getString(R.string.already_download), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedDownloadLeavesNoRecordNorFile() {
        download(movie("999", "Missing"));
        // Stream id 999 is expected to fail, so the test waits only for the queue to drain, since
        // no record should appear.
        waitFor(() -> DownloadService.downloadList.isEmpty());
        assertTrue(new DatabaseHelper(app).getDownload("download_movie").isEmpty());
        File[] files = tempDir().listFiles();
        // listFiles returns null when the directory was never created, so either null or an empty
        // array counts as no file.
        assertTrue(files == null || files.length == 0);

        DownloadActivity screen = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        // With nothing stored, the screen must end with its empty view shown and the list hidden.
        waitFor(() -> screen.emptyView.getVisibility() == View.VISIBLE);
        assertTrue(screen.downloads.isEmpty());
        assertEquals(View.GONE, screen.recyclerView.getVisibility());
    }

    /**
     * A movie downloaded from its details page plays in the download player, and deleting it from
     * the downloads list removes its file too.
     */
    @Test
    public void movieFromDetailsPlaysAndIsDeleted() throws Exception {
        PlayerTestSupport.signIn(server);
        // The details page is opened with an empty icon, and the Picasso provider is set up by
        // hand because Robolectric does not create content providers on its own.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_MEDIA_VIDEO);
        Intent details = new Intent(app, DetailsMovieActivity.class).putExtra("stream_id", "201")
                .putExtra("stream_name", "Night Runner").putExtra("stream_icon", "");
        DetailsMovieActivity page = Robolectric.buildActivity(DetailsMovieActivity.class, details).setup().get();
        // Waits until the page has set downloadState before the download button is pressed.
        waitFor(() -> page.downloadState != null);
        page.findViewById(R.id.ll_download).performClick();
        // Runs the start intent the button click queued, in the same way download() does.
        Robolectric.buildService(DownloadService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        waitFor(() -> DownloadService.downloadList.isEmpty());
        File file = tempDir().listFiles()[0];

        DownloadActivity screen = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        waitFor(() -> screen.recyclerView.getAdapter() != null);
        // Clicking the row's movie card must start ExoPlayerActivity, whose intent is then used to
        // build the player.
        VodAccount.clickRow(screen.recyclerView, 0, R.id.fd_movie_card);
        Intent play = VodAccount.nextStarted(ExoPlayerActivity.class);
        ExoPlayerActivity player = Robolectric.buildActivity(ExoPlayerActivity.class, play).setup().get();
        assertTrue(PlayerTestSupport.await(() -> player.player.getPlaybackState() == Player.STATE_READY));
        // 5640_000 ms is 94 minutes, allowing 1000 ms either way.
        assertEquals(5640_000, player.player.getDuration(), 1000);

        // A long press on the card opens the confirm dialog held in DialogHelper.dialog, and its
        // yes button deletes the file, the record and the row.
        screen.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.fd_movie_card).performLongClick();
        DialogHelper.dialog.findViewById(R.id.tv_dialog_yes).performClick();
        assertFalse(file.exists());
        assertTrue(new DatabaseHelper(app).getDownload("download_movie").isEmpty());
        assertEquals(View.VISIBLE, screen.emptyView.getVisibility());
    }

    /** On mobile data, which the download settings forbid until it is ticked, nothing is fetched. */
    @Test
    public void mobileDownloadWaitsForItsSetting() {
        // The network switches to cellular before the request, so the blocked toast comes from the
        // network check.
        network(NetworkCapabilities.TRANSPORT_CELLULAR);
        new MainHelper(app).startDownload(movie("201", "Night Runner"));
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals(app.getString(R.string.download_network_summary_blocked), ShadowToast.getTextOfLatestToast());

        SettingDownloadActivity settings = Robolectric.buildActivity(SettingDownloadActivity.class).setup().get();
        settings.mobileCheckBox.setChecked(true);
        settings.findViewById(R.id.ll_btn_save).performClick();
        // download() itself asserts that a start intent is now queued, which proves that saving
        // the ticked box lifted the block.
        download(movie("201", "Night Runner"));
    }
}
