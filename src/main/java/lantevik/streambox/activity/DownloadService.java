package lantevik.streambox.activity;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.ServiceCompat;

import com.beeplayer.pro.R;

import java.util.ArrayList;

import app.dispatch.ApiErrorHandler;
import app.handlers.MessageCallback;
import model.DownloadItem;
import okhttp3.OkHttpClient;

/**
 * Downloads movies in the background, one after the other, in a foreground service whose
 * notification shows the current title, its progress and how many of the batch are done.
 *
 * <p>"com.mydownload.action.START" starts a new batch, "com.mydownload.action.ADD" queues one more
 * file; the extras are "downloadUrl", "file_path", "file_name", "file_container" and "item". A
 * finished file is recorded in the download_movie table.
 */
public class DownloadService extends Service {

    public static final String ACTION_START = "com.mydownload.action.START";
    public static final String ACTION_ADD = "com.mydownload.action.ADD";

    private static final String CHANNEL_ID = "downloads";
    /**
     * A fixed id, so every update replaces the same notification instead of adding new ones.
     */
    private static final int NOTIFICATION_ID = 1002;

    /** The running service; MainHelper creates the entry before it starts the service. */
    public static DownloadService service;

    /** Downloads not finished yet, the one in progress first. */
    public static final ArrayList<DownloadItem> downloadList = new ArrayList<>();

    /** Queue of the files still to fetch: the four lists line up position by position. */
    public static final ArrayList<DownloadItem> downloadItems = new ArrayList<>();
    public static final ArrayList<String> downloadUrls = new ArrayList<>();
    public static final ArrayList<String> fileNames = new ArrayList<>();
    public static final ArrayList<String> filePaths = new ArrayList<>();

    /** Files of the current batch, finished or not. */
    public int totalCount;
    /** Set when the service is stopped; the file in progress is then abandoned. */
    public volatile boolean isStopped;
    /** Client and call of a download started through the queue runner, kind 17. */
    public OkHttpClient httpClient;
    public okhttp3.Call call;

    public Handler handler;
    public NotificationManager notificationManager;
    public NotificationCompat.Builder notificationBuilder;
    public RemoteViews remoteViews;


    @Override
    public void onCreate() {
        super.onCreate();
        service = this;
        // Messages run on the main thread, whichever thread sends them.
        handler = new Handler(Looper.getMainLooper(), new MessageCallback(this, 0));
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Notification channels exist from Android O on. Earlier versions need none.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.downloading), NotificationManager.IMPORTANCE_LOW));
        }
        remoteViews = new RemoteViews(getPackageName(), R.layout.notification_download);
        // Alerts only once, so frequent progress updates stay silent. The notification stays
        // ongoing until finishBatch.
        notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setCustomContentView(remoteViews)
                .setOnlyAlertOnce(true)
                .setOngoing(true);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Called before any check, so even a start that queues nothing enters the foreground in
        // time. From Q on, the data-sync type is stated explicitly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(NOTIFICATION_ID, notificationBuilder.build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
        } else {
            startForeground(NOTIFICATION_ID, notificationBuilder.build());
        }
        // With no action there is nothing to queue.
        if (intent == null || intent.getAction() == null) {
            return START_NOT_STICKY;
        }
        String action = intent.getAction();
        if (ACTION_START.equals(action) || ACTION_ADD.equals(action)) {
            DownloadItem item = (DownloadItem) intent.getSerializableExtra("item");
            String url = intent.getStringExtra("downloadUrl");
            String path = intent.getStringExtra("file_path");
            String name = intent.getStringExtra("file_name");
            // A request missing any of these four extras is dropped without notice.
            if (item != null && url != null && path != null && name != null) {
                // Example: "film.mkv" with container ".mkv" becomes "film". A name that does not
                // end with the container is kept whole.
                String container = intent.getStringExtra("file_container");
                // The table keeps the file name without its extension.
                item.tempName = container != null && name.endsWith(container)
                        ? name.substring(0, name.length() - container.length()) : name;
                enqueue(item, url, path, name);
            }
        }
        // Not sticky: if the process is killed, the service is not restarted and unfinished files
        // are not resumed.
        return START_NOT_STICKY;
    }

    private void enqueue(DownloadItem item, String url, String path, String name) {
        // Appends one file to the queue lists under the service lock, keeping all positions
        // aligned.
        boolean idle;
        // The queue runner and the answers lock the service too.
        synchronized (this) {
            // A batch starts over once every earlier file is done.
            if (downloadList.isEmpty()) {
                // Example: two earlier files have finished and a third is added. The count
                // restarts at 1 instead of reaching 3.
                totalCount = 0;
            }
            totalCount++;
            // Checked before appending. An empty queue means no runner is active, so this call
            // must start one.
            idle = downloadItems.isEmpty();
            // downloadList and all four queue lists grow together in one locked step, so an index
            // names the same file in each.
            downloadList.add(item);
            downloadItems.add(item);
            downloadUrls.add(url);
            filePaths.add(path);
            fileNames.add(name);
        }
        handler.sendEmptyMessage(0);
        // The queue runner (kind 17) fetches the first queued file; each answer starts the next.
        if (idle) {
            handler.post(new ApiErrorHandler(this, 17));
        }
    }

    /** Ends the foreground state once the queue is empty, leaving the final notification. */
    public void finishBatch() {
        // DETACH leaves the last notification on screen after the foreground state ends.
        ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_DETACH);
        // No longer ongoing, so the user can swipe the final notification away.
        notificationBuilder.setOngoing(false);
        notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
        stopSelf();
    }

    @Override
    public void onDestroy() {
        // Set before the call is cancelled, so the download loop sees the stop and abandons the
        // file.
        isStopped = true;
        // Cancelling unblocks a download that is waiting on the network.
        if (call != null) {
            call.cancel();
        }
        // Cleared only while it still points here, so a newer instance is never erased.
        if (service == this) {
            service = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Started only; binding is not supported.
        return null;
    }
}
