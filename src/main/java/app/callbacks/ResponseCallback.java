/*
 * OkHttp calls onFailure or onResponse on its own thread, and both end in finish. finish updates
 * the service's static queues under the service lock, then hands the next step to the service
 * handler. Those queues are four parallel lists plus downloadList; finish drops the head entry of
 * the four together so they stay aligned. A partial or failed file is deleted before finish is
 * told the outcome.
 */
package app.callbacks;

import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.dispatch.ApiErrorHandler;
import app.model.DownloadRequest;
import lantevik.streambox.activity.DownloadService;
import lantevik.streambox.activity.ExoPlayerActivity;
import lantevik.streambox.utils.helper.DatabaseHelper;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Answer of a queued download (kind 16): writes the body into the request's file, AES/CTR-encrypted
 * with the key and IV the download player reads it with, reporting whole percents, records a
 * finished file in the download_movie table, takes the request off the service's queues and starts
 * the next one.
 */
public final class ResponseCallback implements Callback {
    public final int kind;
    public final Object owner;
    public final Object extra;

    public ResponseCallback(int kind, Object owner, Object extra) {
        this.kind = kind;
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // A network failure counts as not done, so nothing is recorded but the queue still moves
        // on.
        finish(false);
    }

    @Override
    public void onResponse(Call call, Response response) {
        DownloadService service = (DownloadService) owner;
        DownloadRequest request = (DownloadRequest) extra;
        File file = new File(request.filePath, request.fileName);
        // done becomes true only when the whole body was written and the service was not stopped.
        boolean done = false;
        try (ResponseBody body = response.body()) {
            if (response.isSuccessful() && body != null) {
                // contentLength is -1 when unknown; every percent then stays 0.
                long total = body.contentLength();
                long received = 0;
                int lastPercent = -1;
                byte[] buffer = new byte[64 * 1024];
                // CTR with NoPadding keeps the output the same length as the input, so the file
                // can be encrypted chunk by chunk.
                Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
                cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(ExoPlayerActivity.keyBytes, "AES"), new IvParameterSpec(ExoPlayerActivity.ivBytes));
                try (InputStream in = body.byteStream(); OutputStream out = new CipherOutputStream(new FileOutputStream(file), cipher)) {
                    int read;
                    // Checking isStopped before each read lets a stop end the copy between chunks.
                    while (!service.isStopped && (read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        received += read;
                        // For example, 3,500,000 of 7,000,000 bytes gives 50; received is a long,
                        // so the product does not overflow int.
                        int percent = total > 0 ? (int) (received * 100 / total) : 0;
                        // A message (what 1, the percent as a String) is posted only when the
                        // whole percent changes, not once per chunk.
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            service.handler.sendMessage(Message.obtain(service.handler, 1, String.valueOf(percent)));
                        }
                    }
                }
                // A stop during the copy leaves done false, so the partial file is deleted below.
                done = !service.isStopped;
            }
        } catch (IOException | GeneralSecurityException e) {
            done = false;
        }
        // If the delete fails, the file is removed when the VM exits instead.
        if (!done && file.exists() && !file.delete()) {
            file.deleteOnExit();
        }
        finish(done);
    }

    /** Records a finished file, drops the request from the queues and goes on with the next one. */
    private void finish(boolean done) {
        DownloadService service = (DownloadService) owner;
        DownloadRequest request = (DownloadRequest) extra;
        if (done) {
            new DatabaseHelper(service).addDownloads("download_movie", request.item);
        }
        boolean batchOver;
        synchronized (service) {
            // Removing index 0 from all four lists together keeps them aligned; the empty check
            // avoids an IndexOutOfBoundsException.
            if (!DownloadService.downloadItems.isEmpty()) {
                DownloadService.downloadItems.remove(0);
                DownloadService.downloadUrls.remove(0);
                DownloadService.filePaths.remove(0);
                DownloadService.fileNames.remove(0);
            }
            DownloadService.downloadList.remove(request.item);
            // Read inside the lock, so it reflects the lists right after this removal.
            batchOver = DownloadService.downloadItems.isEmpty();
        }
        // Message 2 and then finishBatch end the batch. Otherwise message 0 and ApiErrorHandler
        // kind 17 go on with the next request, both on the handler's thread in the order posted.
        if (batchOver || service.isStopped) {
            service.handler.sendEmptyMessage(2);
            service.handler.post(service::finishBatch);
        } else {
            service.handler.sendEmptyMessage(0);
            service.handler.post(new ApiErrorHandler(service, 17));
        }
    }
}
