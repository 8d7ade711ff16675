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
import android.os.Message;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.ServiceCompat;

import com.beeplayer.pro.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.handlers.MessageCallback;
import lantevik.streambox.utils.helper.DatabaseHelper;
import model.DownloadItem;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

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

    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final OkHttpClient client = new OkHttpClient();

    @Override
    public void onCreate() {
        super.onCreate();
        service = this;
        handler = new Handler(Looper.getMainLooper(), new MessageCallback(this, 0));
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.downloading), NotificationManager.IMPORTANCE_LOW));
        }
        remoteViews = new RemoteViews(getPackageName(), R.layout.notification_download);
        notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setCustomContentView(remoteViews)
                .setOnlyAlertOnce(true)
                .setOngoing(true);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(NOTIFICATION_ID, notificationBuilder.build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
        } else {
            startForeground(NOTIFICATION_ID, notificationBuilder.build());
        }
        if (intent == null || intent.getAction() == null) {
            return START_NOT_STICKY;
        }
        String action = intent.getAction();
        if (ACTION_START.equals(action) || ACTION_ADD.equals(action)) {
            DownloadItem item = (DownloadItem) intent.getSerializableExtra("item");
            String url = intent.getStringExtra("downloadUrl");
            String path = intent.getStringExtra("file_path");
            String name = intent.getStringExtra("file_name");
            if (item != null && url != null && path != null && name != null) {
                String container = intent.getStringExtra("file_container");
                // The table keeps the file name without its extension.
                item.tempName = container != null && name.endsWith(container)
                        ? name.substring(0, name.length() - container.length()) : name;
                enqueue(item, url, path, name);
            }
        }
        return START_NOT_STICKY;
    }

    private void enqueue(DownloadItem item, String url, String path, String name) {
        synchronized (DownloadService.class) {
            // A batch starts over once every earlier file is done.
            if (downloadList.isEmpty()) {
                totalCount = 0;
            }
            totalCount++;
            downloadList.add(item);
            downloadItems.add(item);
            downloadUrls.add(url);
            filePaths.add(path);
            fileNames.add(name);
        }
        handler.sendEmptyMessage(0);
        worker.execute(this::downloadNext);
    }

    /** Fetches the first queued file; runs on the worker thread, once per queued file. */
    private void downloadNext() {
        DownloadItem item;
        String url;
        File file;
        synchronized (DownloadService.class) {
            if (downloadItems.isEmpty() || isStopped) {
                return;
            }
            item = downloadItems.get(0);
            url = downloadUrls.get(0);
            file = new File(filePaths.get(0), fileNames.get(0));
        }
        handler.sendEmptyMessage(0);
        boolean done = fetch(url, file);
        if (done) {
            new DatabaseHelper(this).addDownloads("download_movie", item);
        } else if (file.exists() && !file.delete()) {
            file.deleteOnExit();
        }
        boolean batchOver;
        synchronized (DownloadService.class) {
            downloadItems.remove(0);
            downloadUrls.remove(0);
            filePaths.remove(0);
            fileNames.remove(0);
            downloadList.remove(item);
            batchOver = downloadItems.isEmpty();
        }
        if (batchOver) {
            handler.sendEmptyMessage(2);
            handler.post(this::finishBatch);
        } else {
            handler.sendEmptyMessage(0);
        }
    }

    /** Writes url into file, reporting whole percents; false when it failed or was stopped. */
    private boolean fetch(String url, File file) {
        Request request = new Request.Builder().url(url).header("Accept-Encoding", "identity").build();
        try (Response response = client.newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                return false;
            }
            long total = body.contentLength();
            long received = 0;
            int lastPercent = -1;
            byte[] buffer = new byte[64 * 1024];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (isStopped) {
                        return false;
                    }
                    out.write(buffer, 0, read);
                    received += read;
                    int percent = total > 0 ? (int) (received * 100 / total) : 0;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        handler.sendMessage(Message.obtain(handler, 1, String.valueOf(percent)));
                    }
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private void finishBatch() {
        ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_DETACH);
        notificationBuilder.setOngoing(false);
        notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
        stopSelf();
    }

    @Override
    public void onDestroy() {
        isStopped = true;
        worker.shutdownNow();
        if (service == this) {
            service = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
