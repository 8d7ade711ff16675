/*
 * Routes Handler messages to one of three targets chosen by kind. Kind 1 flushes pending events to
 * a listener list. Kind 0 refreshes the download notification from the service's static download
 * list. Any other kind dispatches message codes 1 to 4 to an ActionSet. Returning true tells the
 * Handler the message was consumed; false lets the Handler's own handleMessage run.
 */
package app.handlers;

import android.os.Handler;
import android.os.Message;

import com.beeplayer.pro.R;

import java.util.concurrent.CopyOnWriteArraySet;

import app.media.ListenerList;
import androidx.media3.common.FlagSet;
import androidx.media3.common.util.ListenerSet;
import model.DownloadItem;
import lantevik.streambox.activity.DownloadService;
import player.ActionSet;
import player.ListenerEntry;
import player.PlayerHandler;

public final class MessageCallback implements Handler.Callback {

    /**
     * Selects the branch. The target must have the type that branch casts to.
     */
    public final int kind;
    public final Object target;

    public MessageCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        switch(kind) {
            case 1: // deliver pending events to every registered listener
                ListenerList listenerList = (ListenerList) target;
                ListenerSet.IterationFinishedEvent listener = listenerList.event;
                // getClass() fails fast with NullPointerException if no iteration event is set.
                listener.getClass();
                // A CopyOnWriteArraySet iterates over a snapshot, so listeners added or removed by
                // a callback do not disturb this loop.
                java.util.concurrent.CopyOnWriteArraySet<ListenerEntry> list = (java.util.concurrent.CopyOnWriteArraySet<ListenerEntry>) listenerList.listeners;
                for (ListenerEntry holder : list) {
                    // Released entries and entries with nothing pending are skipped. For the rest,
                    // the flags are built, the builder replaced and pending cleared before the
                    // callback, so events raised during it gather in a fresh builder.
                    if (!holder.released && holder.pending) {
                        FlagSet commands = holder.builder.build();
                        holder.builder = new FlagSet.Builder();
                        holder.pending = false;
                        listener.invoke(holder.listener, commands);
                    }
                    PlayerHandler playerHandler = (PlayerHandler) listenerList.handler;
                    playerHandler.getClass();
                    // This check runs after every entry. Once another message 1 is queued, the
                    // loop stops and that later message serves the remaining entries.
                    if (playerHandler.handler.hasMessages(1)) {
                        break; // another round is already queued
                    }
                }
                return true;
            case 0: // update the download notification
                // All three codes update notification id 1002, so each update replaces the
                // previous one. This branch ends in the final return false.
                DownloadService service = (DownloadService) target;
                switch (msg.what) {
                    case 0:
                        if (!DownloadService.downloadList.isEmpty()) {
                            service.remoteViews.setTextViewText(R.id.nf_title, ((DownloadItem) DownloadService.downloadList.get(0)).name);
                            // The counter shows the current item's position. Example: totalCount 5
                            // with 3 items left gives 5 - 2 = 3, shown as 3/5.
                            service.remoteViews.setTextViewText(R.id.nf_percentage, (service.totalCount - (DownloadService.downloadList.size() - 1)) + "/" + service.totalCount + " " + service.getString(R.string.downloading));
                            service.notificationManager.notify(1002, service.notificationBuilder.build());
                        }
                        break;

                    case 1:
                        // msg.obj must print as an integer; other text throws
                        // NumberFormatException. The value is stored on the first queued item and
                        // drawn against a maximum of 100.
                        int percentage = Integer.parseInt(msg.obj.toString());
                        if (!DownloadService.downloadList.isEmpty()) {
                            ((DownloadItem) DownloadService.downloadList.get(0)).progress = percentage;
                            service.remoteViews.setProgressBar(R.id.progress, 100, percentage, false);
                            service.notificationManager.notify(1002, service.notificationBuilder.build());
                        }
                        break;

                    case 2:
                        try {
                            // Blocks the handler's thread for half a second before the final
                            // update. If interrupted, the interrupt flag is restored and the
                            // update still runs.
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            Thread.currentThread().interrupt();
                        }
                        service.remoteViews.setProgressBar(R.id.progress, 100, 100, false);
                        service.remoteViews.setTextViewText(R.id.nf_percentage, service.totalCount + "/" + service.totalCount + " " + service.getString(R.string.downloaded));
                        service.notificationManager.notify(1002, service.notificationBuilder.build());
                        // totalCount returns to 0, so the next batch counts from zero.
                        service.totalCount = 0;
                        break;
                }
                break;
            default:
                ActionSet actions = (ActionSet) target;
                // Codes 1 to 4 call the four actions in order and report the message as handled;
                // any other code returns false.
                switch (msg.what) {
                    case 1:
                        actions.first.invoke();
                        return true;
                    case 2:
                        actions.second.invoke();
                        return true;
                    case 3:
                        actions.third.invoke();
                        return true;
                    case 4:
                        actions.fourth.invoke();
                        return true;
                    default:
                        return false;
                }
        }
        return false;
    }
}
