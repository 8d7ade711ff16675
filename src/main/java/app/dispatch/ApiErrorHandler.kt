/*
 * A Runnable that performs one of about thirty small actions, picked by the integer kind and done
 * on target, which is cast to the type that kind expects. Kind 2 logs the outcome of a telemetry
 * export. Kind 17 builds a fresh OkHttp client and enqueues the first pending download of a
 * DownloadService. Kind 1 counts down a PendingCounter. The remaining kinds forward to a single
 * call on a view, player, activity or listener. The caller must pair each kind with a target of
 * the matching type, or run fails with a ClassCastException.
 */
package app.dispatch

import android.os.HandlerThread
import android.util.Log
import android.view.View
import androidx.media3.ui.PlayerView
import androidx.nemosofts.material.Toasty
import app.callbacks.ResponseCallback
import okhttp3.Request.Builder as RequestBuilder
import app.model.DownloadRequest
import app.concurrent.PendingCounter
import app.callbacks.DialogHelper
import app.handlers.MultipleScreenPlayerListener
import app.handlers.PaginationScrollListener
import app.handlers.PlayerListener
import okhttp3.OkHttpClient.Builder as HttpClientBuilder
import okhttp3.internal.connection.RealCall as HttpCall
import app.media.PlaybackHelper
import app.media.PlaybackQueue
import model.DownloadItem
import app.player.PlayerMonitor
import app.player.PlayerSession
import app.player.PlayerTracker
import app.state.ToggleState
import app.tasks.PendingTask
import app.ui.ViewRefresher
import util.ActivityHelper
import app.work.WorkRunner
import com.beeplayer.pro.R
import com.google.android.material.carousel.CarouselLayoutManager
import java.util.concurrent.TimeUnit
import lantevik.streambox.activity.AddPlaylistActivity
import lantevik.streambox.activity.DetailsMovieActivity
import lantevik.streambox.activity.DownloadService
import lantevik.streambox.activity.EPGOneActivity
import lantevik.streambox.activity.ExoPlayerActivity
import lantevik.streambox.activity.ExoPlayerLiveActivity
import lantevik.streambox.activity.FilterActivity
import lantevik.streambox.activity.FilterPlaylistActivity
import lantevik.streambox.activity.LauncherActivity
import lantevik.streambox.activity.LocalStorageActivity
import lantevik.streambox.activity.MultipleScreenActivity
import telemetry.ExportResult
import telemetry.exporter.ExportSource

/**
 * Both fields are set once at construction, and run reads them every time it is invoked, so one
 * instance can be posted repeatedly with the same effect.
 */
class ApiErrorHandler(target: Any?, id: Int) : java.lang.Runnable {
    @JvmField
    val target: Any? = target;
    @JvmField
    val kind: Int = id;

    /**
     * Always fixes kind to 2 so run logs the export result; source is accepted but never stored.
     */
    constructor(exportResult: ExportResult, source: ExportSource) : this(exportResult, 2)

    /**
     * Logs success at debug level and returns; otherwise builds a text description of the failure
     * and logs it at error level together with the Throwable.
     */
    private fun logExportResult() {
        val result = target as ExportResult
        if (result.isSuccess()) {
            Log.d("OneSignalOtel", "OTEL export response received: success")
            return
        }
        // Reads failure inside synchronized(result.lock); when it is null, description stays
        // "unknown".
        val failure: Throwable? = synchronized(result.lock) {
            result.failure
        }
        var description = "unknown"
        if (failure != null) {
            try {
                // The class name is matched as text, so any failure whose class name contains that
                // nested name takes the reflective path, while every other failure contributes
                // only its message.
                if (!failure.javaClass.name.contains("FailedExportException\$HttpExportException", false)) {
                    val message = failure.message
                    if (message != null) {
                        description = message
                    }
                } else {
                    // The HTTP failure exposes its response only through reflection
                    var body: String? = null
                    val response = failure.javaClass.getMethod("getResponse").invoke(failure)
                    if (response != null) {
                        // For example, status 500, message "Server Error" and body bytes of "oops"
                        // give "status=500 message=Server Error body=oops"; a blank or missing
                        // body drops the " body=" part.
                        val statusCode = response.javaClass.getMethod("statusCode").invoke(response)
                        val statusMessage = response.javaClass.getMethod("statusMessage").invoke(response)
                        val responseBody = response.javaClass.getMethod("responseBody").invoke(response)
                        // A responseBody that is not a ByteArray leaves body null, so no body text
                        // is appended.
                        val bytes: ByteArray? = if (responseBody is ByteArray) responseBody else null
                        if (bytes != null) {
                            body = String(bytes, Charsets.UTF_8)
                        }
                        description = StringBuilder("status=").append(statusCode).append(" message=").append(statusMessage)
                            .append(if (body != null && !body.isBlank()) " body=" + body else "").toString()
                    } else {
                        val message = failure.message
                        if (message != null) {
                            description = message
                        }
                    }
                }
            } catch (e: Throwable) {
                val message = failure.message
                if (message != null) {
                    description = message
                }
            }
        }
        Log.e("OneSignalOtel", "OTEL export response received: failed - " + description, failure)
    }

    /**
     * Resets isStopped and replaces service.httpClient on every call, even when no download is
     * pending.
     */
    private fun startDownload() {
        val service = target as DownloadService
        service.isStopped = false
        val builder = HttpClientBuilder()
        // The connection gets 30 seconds and each read or write 3 minutes; a callTimeout of 0
        // means the call as a whole has no overall limit in OkHttp.
        builder.connectTimeout(30L, TimeUnit.SECONDS)
        val unit = TimeUnit.MINUTES
        builder.readTimeout(3L, unit)
        builder.writeTimeout(3L, unit)
        builder.callTimeout(0L, TimeUnit.MILLISECONDS)
        builder.retryOnConnectionFailure(true)
        service.httpClient = builder.build()

        // Takes the first queued download, only when every queue holds an entry
        val holder: DownloadRequest? = synchronized(service) {
            var pending: DownloadRequest? = null
            val items = DownloadService.downloadItems
            if (!items.isEmpty()) {
                val paths = DownloadService.filePaths
                if (!paths.isEmpty()) {
                    val names = DownloadService.fileNames
                    if (!names.isEmpty()) {
                        val urls = DownloadService.downloadUrls
                        if (!urls.isEmpty()) {
                            // A null item at index 0 leaves pending null, so nothing is enqueued
                            // even if the other queues hold entries; the entries are only read
                            // here, not removed.
                            val item = items[0] as DownloadItem?
                            if (item != null) {
                                val url = urls[0] as String?
                                val fileName = names[0] as String?
                                val filePath = paths[0] as String?
                                val created = DownloadRequest()
                                created.item = item
                                created.downloadUrl = url
                                created.fileName = fileName
                                created.filePath = filePath
                                // The request is tagged with the item's streamId.
                                created.tag = item.streamId
                                pending = created
                            }
                        }
                    }
                }
            }
            pending
        }
        // Returns without building a request when any queue is empty.
        if (holder == null) {
            return
        }
        val requestBuilder = RequestBuilder()
        requestBuilder.url(holder.downloadUrl as String)
        // Asking for the identity encoding requests an uncompressed body, so the bytes received
        // are the file's own bytes.
        requestBuilder.addHeader("Accept-Encoding", "identity")
        requestBuilder.get()
        requestBuilder.tag("c_tag")
        val client = service.httpClient
        // The call is stored on service.call before it is enqueued, and ResponseCallback kind 16
        // receives both the service and the request holder.
        val call = HttpCall(client, requestBuilder.build(), false)
        service.call = call
        call.enqueue(ResponseCallback(16, service, holder))
    }

    /**
     * Each branch performs exactly one action and returns; any kind outside 0–28, including
     * negative values, reaches the else branch.
     */
    override fun run() {
        when (kind) {
            0  -> {
                (target as PendingTask).execute()
                return
            }
            1  -> {
                // Under counter.lock, each run lowers pendingCount by one unless isDone is already
                // set. For example, a count of 2 becomes 1 and then 0, and reaching 0 calls
                // complete(); a third run would go to -1 and call fail instead.
                val counter = target as PendingCounter
                synchronized(counter.lock) {
                    if (!counter.isDone) {
                        counter.pendingCount -= 1L
                        val remaining = counter.pendingCount
                        if (remaining <= 0L) {
                            if (remaining < 0L) {
                                counter.fail(IllegalStateException())
                            } else {
                                counter.complete()
                            }
                        }
                    }
                }
                return
            }
            2  -> {
                logExportResult()
                return
            }
            3  -> {
                (target as PlaybackHelper).update(false)
                return
            }
            4  -> {
                (target as PlaybackQueue).advance()
                return
            }
            5  -> {
                (target as PlayerView).invalidate()
                return
            }
            6  -> {
                ViewRefresher.refresh(target as ViewRefresher)
                return
            }
            7  -> {
                (target as CarouselLayoutManager).requestLayout()
                return
            }
            8  -> {
                // Stays active only while not locked
                val state = target as ToggleState
                val active = state.active
                // Only an active, unlocked state stays true; active and locked becomes false, and
                // inactive stays false, so this branch never switches the state on.
                state.active = if (active && state.locked || !active) false else true
                return
            }
            9  -> {
                WorkRunner.runPending(target as WorkRunner)
                return
            }
            10  -> {
                (target as HandlerThread).quit()
                return
            }
            11  -> {
                (target as PlayerSession).release()
                return
            }
            12  -> {
                (target as PlayerTracker).selectedIndex = -1
                return
            }
            13  -> {
                (target as PlayerMonitor).check()
                return
            }
            14  -> {
                (target as View).requestFocus()
                return
            }
            15  -> {
                val activity = target as AddPlaylistActivity
                Toasty.makeText(activity, activity.getString(R.string.err_file_invalid), 0)
                return
            }
            16  -> {
                (target as DetailsMovieActivity).refreshDownloadProgress()
                return
            }
            17  -> {
                startDownload()
                return
            }
            18  -> {
                (target as EPGOneActivity).scrollToNow()
                return
            }
            19  -> {
                // Kinds 19, 20 and 25–28, plus the else branch, act only when the owning activity
                // is not finishing, so nothing is started on an activity that is closing.
                val owner = (target as PlayerListener).owner as ExoPlayerActivity
                if (!owner.isFinishing) {
                    owner.preparePlayer()
                }
                return
            }
            20  -> {
                val owner = (target as PlayerListener).owner as ExoPlayerLiveActivity
                if (!owner.isFinishing) {
                    owner.showChannel()
                }
                return
            }
            21  -> {
                val owner = target as FilterActivity
                // Shows the filter dialog for mode 1 with a FilterSelectionListener of kind 0
                // bound to the same activity.
                DialogHelper.showFilterDialog(owner, 1, app.handlers.FilterSelectionListener(owner, 0))
                return
            }
            22  -> {
                val owner = (target as PaginationScrollListener).host as FilterActivity
                // isLoading is set before loadData runs, in both pagination kinds 22 and 23.
                owner.isLoading = true
                owner.loadData()
                return
            }
            23  -> {
                val owner = (target as PaginationScrollListener).host as FilterPlaylistActivity
                owner.isLoading = true
                owner.loadData()
                return
            }
            24  -> {
                (target as LauncherActivity).finishWithLogin()
                return
            }
            25  -> {
                val owner = target as LocalStorageActivity
                if (!owner.isFinishing) {
                    ActivityHelper.apply(owner)
                }
                return
            }
            26  -> {
                // Kinds 26, 27 and 28 each retry one player slot (first, second, third) with that
                // slot's player.
                val owner: MultipleScreenActivity = (target as MultipleScreenPlayerListener).activity
                if (!owner.isFinishing) {
                    owner.retryFirstPlayer(owner.playerOne)
                }
                return
            }
            27  -> {
                val owner: MultipleScreenActivity = (target as MultipleScreenPlayerListener).activity
                if (!owner.isFinishing) {
                    owner.retrySecondPlayer(owner.playerTwo)
                }
                return
            }
            28  -> {
                val owner: MultipleScreenActivity = (target as MultipleScreenPlayerListener).activity
                if (!owner.isFinishing) {
                    owner.retryThirdPlayer(owner.playerThree)
                }
                return
            }
            else  -> {
                // The fourth slot is retried here, so any kind above 28 also retries the fourth
                // player.
                val owner: MultipleScreenActivity = (target as MultipleScreenPlayerListener).activity
                if (!owner.isFinishing) {
                    owner.retryFourthPlayer(owner.playerFour)
                }
                return
            }
        }
    }
}
