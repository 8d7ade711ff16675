/*
 * Packs many unrelated deferred tasks into one Runnable. Each instance holds three untyped slots
 * (target, argument, extra) and an optional callback. run() switches on kind and casts those slots
 * back to the types that branch expects. Each kind must be paired with matching slot contents,
 * because a mismatch only shows up as a ClassCastException when the task runs. Two constructors
 * fix the kind (25 for the playlist expiry bind, 5 for event scheduling), and some branches chain
 * further work: kind 13 registers a kind 14 instance as a shutdown listener.
 */
package app.compat;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.media.AudioTrack;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.view.AttachedSurfaceControl;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import android.window.SurfaceSyncGroup;

import androidx.emoji2.text.EmojiCompat;
import androidx.nemosofts.material.Toasty;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkerUpdater;
import androidx.work.impl.utils.futures.SettableFuture;

import com.beeplayer.pro.R;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.onesignal.core.activities.PermissionsActivity;

import analytics.AnalyticsDispatcher;

import app.adapter.PlaylistAdapter;
import app.adapter.UserViewHolder;

import app.handlers.LauncherDialogClickListener;

import app.settings.ClientInfo;
import app.settings.KeyEventTask;
import app.settings.PlayerCommand;
import app.settings.MediaControllerCompat;
import app.settings.MediaSessionImpl;
import androidx.media3.session.SessionResult;
import app.settings.SessionStub;
import app.settings.StubCommand;


import audio.SharedReleaseExecutor;

import auth.AccountInfo;

import backends.StandardBackend;

import channel.ChannelManager;


import com.google.common.collect.ImmutableList;

import delivery.DeliveryBackend;

import dialog.DialogBuilder;
import dialog.DialogParams;
import dialog.PendingAction;

import app.dispatch.ApiErrorHandler;
import display.InfoCallback;

import emoji.FontConfigLoader;

import emojicompat.FontMetadataLoader;
import emojicompat.LoadCallbackAdapter;
import emojicompat.MetadataLoader;

import event.EventContext;
import event.EventPayload;
import event.ScheduleCallback;

import events.EventTarget;
import events.LoadListener;

import font.FontRequestConfig;

import future.CompletionFuture;

import lists.Lists;

import media.MediaCallbacks;

import common.LoginResult;
import model.PeriodId;

import pages.Page;
import pages.PageAdapter;
import pages.PageHost;
import pages.PageLoader;
import pages.PageNavigator;
import pages.PageRequest;

import player.PeriodEventForwarder;
import player.PlayerCore;
import player.SyncGroups;

import remote.RemoteClient;

import runner.IndexedRunnable;

import sink.TrackReleaseListener;

import stream.StreamWriter;

import surfacecompat.SurfaceControls;

import sync.SyncCallback;

import timeline.PeriodHolder;
import timeline.PlayerState;

import tools.Tasks;

import transactions.TransactionFactory;

import transport.EventScheduler;

import web.BridgeWebView;

import lantevik.streambox.activity.ExpiredActivity;
import lantevik.streambox.activity.LauncherActivity;
import lantevik.streambox.activity.SettingClearDataActivity;

import lantevik.streambox.utils.helper.CacheDatabase;
import lantevik.streambox.utils.helper.DatabaseHelper;
import lantevik.streambox.utils.helper.PreferenceHelper;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Logger;

/** Runs one of several deferred tasks; {@link #kind} selects which one. */
public final class DispatchRunnable
implements Runnable {
    /**
     * Selects the branch in run(). Any value other than 0 to 27 falls to the default branch, which
     * expects an AtomicBoolean, an activity and an action in the slots.
     */
    public final int kind;
    /**
     * The meaning of these slots depends entirely on kind. For kind 5 they hold the scheduler, the
     * event context and the payload; for kind 25 they hold the tag, the view holder and the text.
     */
    public final Object target;
    public final Object argument;
    public final Object extra;
    /**
     * Only kind 5 reads this, and only the scheduling constructor sets it.
     */
    public ScheduleCallback callback;

    /**
     * General constructor for every kind except 5. It leaves callback null, which kind 5
     * dereferences.
     */
    public DispatchRunnable(Object target, Object argument, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.extra = extra;
    }

    /**
     * Fixes kind 25. The adapter parameter is not stored; only the tag, holder and text are kept.
     */
    public DispatchRunnable(PlaylistAdapter adapter, String tag, UserViewHolder holder, String text) {
        this.kind = 25;
        this.target = tag;
        this.argument = holder;
        this.extra = text;
    }

    /**
     * Fixes kind 5. This is the one constructor that stores the callback, because kind 5 reports
     * its outcome through it.
     */
    public DispatchRunnable(EventScheduler scheduler, EventContext context, ScheduleCallback callback, EventPayload payload) {
        this.kind = 5;
        this.target = scheduler;
        this.argument = context;
        this.extra = payload;
        this.callback = callback;
    }

    /**
     * Kind 10 flushes and releases the track, then runs the finally block even if either call
     * throws. The listener notification is posted only while the handler's looper thread is alive,
     * because a post to a dead thread would never run. The shared pending count is decremented
     * under its lock. When it reaches zero, the shared executor is shut down and the field is
     * cleared. For example, with two releases pending, the first leaves the count at 1 and only
     * the second shuts the executor down.
     */
    private final void releaseTrack() {
        AudioTrack audioTrack = (AudioTrack)this.target;
        Handler handler = (Handler)this.argument;
        TrackReleaseListener listener = (TrackReleaseListener)this.extra;
        try {
            audioTrack.flush();
            audioTrack.release();
        }
        finally {
            if (handler.getLooper().getThread().isAlive()) {
                handler.post(new IndexedRunnable(listener, 25));
            }
            synchronized (SharedReleaseExecutor.LOCK) {
                if (--SharedReleaseExecutor.pendingCount == 0) {
                    ExecutorService executor = SharedReleaseExecutor.executor;
                    executor.shutdown();
                    SharedReleaseExecutor.executor = null;
                }
            }
        }
    }

    /**
     * Kind 17 clears one cached type, but only when the preference stored under key reads 0. Under
     * CacheDatabase.LOCK it first drops the in-memory stamp for the type. It then deletes that
     * type's row in cache_meta and every row of the table whose name is the type itself. A
     * database failure is swallowed after the stamp has already been removed.
     */
    private final void clearCacheEntry() {
        PreferenceHelper preferenceHelper = (PreferenceHelper)this.target;
        String key = (String)this.argument;
        String type = (String)this.extra;
        if (preferenceHelper.getLong(key) == 0L) {
            SQLiteOpenHelper dbHelper = preferenceHelper.dbHelper;
            synchronized (CacheDatabase.LOCK) {
                HashMap cachedStamps = CacheDatabase.cachedStamps;
                // The stamp map is also locked on its own, so code that synchronizes only on the
                // map sees the remove consistently.
                synchronized (cachedStamps) {
                    cachedStamps.remove(type);
                }
                try {
                    SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
                    writableDatabase.delete("cache_meta", "type=?", new String[]{type});
                    writableDatabase.delete(type, null, null);
                }
                catch (Exception exception) {
                }
            }
        }
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                FirebaseMessagingService service = (FirebaseMessagingService)this.target;
                Intent intent = (Intent)this.argument;
                TaskCompletionSource completion = (TaskCompletionSource)this.extra;
                // The completion result is set in finally, so anything waiting on its task is
                // released even when handling the intent throws; the exception still propagates.
                try {
                    service.b(intent);
                }
                finally {
                    completion.setResult(null);
                }
                return;
            }
            case 1: {
                androidx.fragment.app.DefaultSpecialEffectsController transition = (androidx.fragment.app.DefaultSpecialEffectsController)this.target;
                View view = (View)this.argument;
                androidx.fragment.app.h_2 callback = (androidx.fragment.app.g_2)this.extra;
                transition.getContainer().endViewTransition(view);
                callback.a();
                return;
            }
            case 2: {
                // A cancelled update is not applied.
                if (!((SettableFuture)this.target).isCancelled()) {
                    ((SettableFuture)this.target).setFuture(WorkerUpdater.updateWorkImpl((WorkManagerImpl)this.argument, (androidx.work.WorkRequest)this.extra));
                }
                return;
            }
            case 3: {
                PermissionsActivity.a((PermissionsActivity)this.target, (String[])this.argument, (int[])this.extra);
                return;
            }
            case 4: {
                com.onesignal.core.internal.application.impl.a_2.b((com.onesignal.core.internal.application.impl.a_2)this.target,
                        (Runnable)this.argument, (com.onesignal.core.internal.application.impl.a_2)this.extra);
                return;
            }
            // Case 5 is built by the scheduler constructor. Its callback is told null once the
            // event is scheduled, or the error: an unknown backend name, or what scheduling threw.
            case 5: {
                EventScheduler scheduler = (EventScheduler)this.target;
                EventContext context = (EventContext)this.argument;
                String backendName = context.backendName;
                EventPayload payload = (EventPayload)this.extra;
                Logger logger = EventScheduler.LOGGER;
                try {
                    // The backend is looked up by the name the context carries. Exceptions from
                    // the lookup, decoration or scheduling all reach the catch below.
                    DeliveryBackend backend = scheduler.backendRegistry.get(backendName);
                    if (backend == null) {
                        String message = "Transport backend '" + backendName + "' is not registered";
                        logger.warning(message);
                        this.callback.onSchedule(new IllegalArgumentException(message));
                    } else {
                        // Decoration needs the backend to be a StandardBackend. A registered
                        // backend of another type throws ClassCastException, which the catch
                        // reports to the callback.
                        EventPayload decorated = ((StandardBackend)backend).decorate(payload);
                        // Only the hand-off happens here, and send runs later on the work
                        // scheduler. So onSchedule(null) confirms scheduling, not delivery, and
                        // the lambda never reports a send failure to this callback.
                        scheduler.workScheduler.schedule(() -> backend.send(decorated));
                        this.callback.onSchedule(null);
                    }
                }
                catch (Exception exception) {
                    logger.warning("Error scheduling event " + exception.getMessage());
                    this.callback.onSchedule(exception);
                }
                return;
            }
            case 6: {
                PlayerCore player = (PlayerCore)this.target;
                ImmutableList.Builder builder = (ImmutableList.Builder)this.argument;
                PeriodId latest = (PeriodId)this.extra;
                AnalyticsDispatcher analytics = player.analytics;
                // Kind 6 publishes a new period queue to the analytics tracker. The list is
                // copied, and first and latest are updated only when it is non-empty, so an empty
                // list keeps the previous first and latest periods.
                ImmutableList periods = builder.build();
                PeriodQueueTracker tracker = analytics.queueTracker;
                PlayerState state = analytics.player;
                tracker.periodQueue = ImmutableList.copyOf(periods);
                if (!periods.isEmpty()) {
                    tracker.firstPeriod = (PeriodId)periods.get(0);
                    tracker.latestPeriod = latest;
                }
                // The current period is derived from the player state and the new queue only when
                // none is set yet, so an existing current period survives the update.
                if ((PeriodId)tracker.currentPeriod == null) {
                    tracker.currentPeriod = PeriodQueueTracker.findCurrentPeriod(state, (ImmutableList)tracker.periodQueue,
                            (PeriodId)tracker.firstPeriod, (PeriodHolder)tracker.period);
                }
                // Timelines are refreshed last so they see the updated queue and current period.
                tracker.updateTimelines(state.currentTimeline());
                return;
            }
            case 7: {
                PeriodEventForwarder forwarder = (PeriodEventForwarder)this.target;
                // Cases 7 and 8 unpack the pair into the Integer and PeriodId arguments of the
                // dispatcher's data and error methods. Cases 11 and 12 do the same from an
                // EventTarget's index and id.
                Pair pair = (Pair)this.argument;
                MediaCallbacks data = (MediaCallbacks)this.extra;
                ((AnalyticsDispatcher)forwarder.owner.listener).dispatchData((Integer)pair.first, (PeriodId)pair.second, data);
                return;
            }
            case 8: {
                PeriodEventForwarder forwarder = (PeriodEventForwarder)this.target;
                Pair pair = (Pair)this.argument;
                Exception error = (Exception)this.extra;
                ((AnalyticsDispatcher)forwarder.owner.listener).dispatchError((Integer)pair.first, (PeriodId)pair.second, error);
                return;
            }
            case 9: {
                FontConfigLoader loader = (FontConfigLoader)this.target;
                EmojiCompat.MetadataRepoLoaderCallback callback = (EmojiCompat.MetadataRepoLoaderCallback)this.argument;
                ThreadPoolExecutor executor = (ThreadPoolExecutor)this.extra;
                try {
                    // A null configuration is turned into an exception so it takes the same
                    // failure path as a load error.
                    FontRequestConfig config = com.bumptech.glide.e_2.d(loader.context);
                    if (config == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    // The config's loader must be a FontMetadataLoader. Any other type throws
                    // ClassCastException into the catch.
                    FontMetadataLoader metadataLoader = (FontMetadataLoader)(MetadataLoader)config.loader;
                    // The executor is stored on the metadata loader under that loader's lock
                    // before load is called.
                    synchronized (metadataLoader.lock) {
                        metadataLoader.executor = executor;
                    }
                    ((MetadataLoader)config.loader).load(new LoadCallbackAdapter(callback, executor));
                }
                catch (Throwable throwable) {
                    callback.onFailed(throwable);
                    executor.shutdown();
                }
                return;
            }
            case 10: {
                this.releaseTrack();
                return;
            }
            case 11: {
                EventTarget eventTarget = (EventTarget)this.target;
                Object listener = this.argument;
                Exception error = (Exception)this.extra;
                ((LoadListener)listener).dispatchError(eventTarget.index, eventTarget.id, error);
                return;
            }
            case 12: {
                EventTarget eventTarget = (EventTarget)this.target;
                Object listener = this.argument;
                MediaCallbacks data = (MediaCallbacks)this.extra;
                ((LoadListener)listener).dispatchData(eventTarget.index, eventTarget.id, data);
                return;
            }
            case 13: {
                ChannelManager manager = (ChannelManager)this.target;
                CompletionFuture first = (CompletionFuture)this.argument;
                CompletionFuture result = (CompletionFuture)this.extra;
                // Kind 13 marks the manager as not running and starts shutting down its executor
                // group. The final verdict is deferred to a kind 14 task that runs when the
                // shutdown future completes, comparing the first future with the shutdown future.
                manager.running = false;
                CompletionFuture shutdown = manager.executorGroup.shutdown();
                shutdown.addListener(new DispatchRunnable(first, shutdown, result, 14));
                return;
            }
            case 14: {
                CompletionFuture first = (CompletionFuture)this.target;
                CompletionFuture second = (CompletionFuture)this.argument;
                CompletionFuture result = (CompletionFuture)this.extra;
                // The result succeeds only when both futures succeeded. Otherwise it fails with a
                // null cause, so neither original failure is carried into the result.
                if (first.isSuccess() && second.isSuccess()) {
                    result.succeed();
                } else {
                    result.fail(null);
                }
                return;
            }
            case 15: {
                KeyEventTask task = (KeyEventTask)this.target;
                ClientInfo client = (ClientInfo)this.argument;
                KeyEvent keyEvent = (KeyEvent)this.extra;
                MediaSessionImpl session = task.session;
                // If the session accepts the client, the key event is dispatched locally. Any
                // other client is sent stub command 9 through the session stub instead.
                if (session.accepts(client)) {
                    session.dispatchKeyEvent(keyEvent, false, false);
                } else {
                    SessionStub stub = session.stub;
                    RemoteClient remote = client.remote;
                    stub.dispatch(1, new StubCommand(stub, 9), remote, true);
                }
                // pending is cleared on both paths.
                task.pending = null;
                return;
            }
            case 16: {
                MediaSessionImpl session = (MediaSessionImpl)this.target;
                PlayerCommand command = (PlayerCommand)this.extra;
                // Commands that arrive after the session is released are dropped instead of being
                // posted to the player wrapper. The argument slot is not used by this kind.
                if (!session.isReleased()) {
                    MediaControllerCompat player = session.playerWrapper;
                    Tasks.postOrRun(player, command);
                }
                return;
            }
            case 17: {
                this.clearCacheEntry();
                return;
            }
            case 18: {
                InfoCallback callback = (InfoCallback)this.target;
                SurfaceView surfaceView = (SurfaceView)this.argument;
                ApiErrorHandler afterSync = (ApiErrorHandler)this.extra;
                // Without a root surface control, which is the case for a view not attached to a
                // window, nothing happens and afterSync is never run.
                AttachedSurfaceControl rootSurfaceControl = surfaceView.getRootSurfaceControl();
                if (rootSurfaceControl != null) {
                    SurfaceSyncGroup group = SyncGroups.create();
                    callback.syncGroup = group;
                    // The group is stored on the callback before the root control is added.
                    // checkState throws if the add fails, and then neither afterSync nor the
                    // transaction runs.
                    androidx.media3.common.util.Assertions.checkState(group.add(rootSurfaceControl, new SyncCallback(2)));
                    afterSync.run();
                    // The transaction is set to apply on the next draw only after afterSync has
                    // run.
                    SurfaceControls.applyOnDraw(rootSurfaceControl, TransactionFactory.create());
                }
                return;
            }
            // Calls a JavaScript function in the web view. argument is the function name, and the
            // list elements are joined with commas as arguments, so name f with list [1, 2] loads
            // javascript:f(1,2).
            case 19: {
                ((BridgeWebView)this.target).loadUrl("javascript:" + (String)this.argument + "("
                        + Lists.joinToString((ArrayList)this.extra, ",", null, null, null, 62) + ")");
                return;
            }
            case 20: {
                PageLoader loader = (PageLoader)this.target;
                String key = (String)this.argument;
                PageRequest request = (PageRequest)this.extra;
                PageHost host = (PageHost)loader.owner.host;
                PageNavigator navigator = host.navigator;
                // The key is recorded on the host even when the request yields no page.
                host.currentKey = key;
                Page page = request.createPage();
                if (page != null) {
                    PageAdapter adapter = navigator.adapter;
                    int id = request.getId();
                    // A created page is cached under the request id and the navigator is marked
                    // dirty. refresh runs whether or not a page was made.
                    adapter.cache.pages.put(id, page);
                    navigator.dirty = true;
                }
                navigator.refresh();
                return;
            }
            case 21: {
                StreamWriter writer = (StreamWriter)this.target;
                byte[] data = (byte[])this.argument;
                try {
                    ((OutputStream)writer.output).write(data);
                }
                catch (Exception exception) {
                }
                return;
            }
            case 22: {
                ExpiredActivity activity = (ExpiredActivity)this.target;
                LoginResult result = (LoginResult)this.argument;
                TextView textView = (TextView)this.extra;
                int mode = ExpiredActivity.NO_FLAG;
                // The label is updated only while the activity is neither finishing nor destroyed
                // and the result has an account with a non-empty key. Otherwise the text view
                // keeps its current text.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    AccountInfo account = (AccountInfo)result.account;
                    if (account != null) {
                        String key = account.key;
                        if (!TextUtils.isEmpty(key)) {
                            textView.setText(activity.getString(R.string.gg_key_label, key));
                        }
                    }
                }
                return;
            }
            case 23: {
                LauncherActivity activity = (LauncherActivity)this.target;
                String title = (String)this.argument;
                String message = (String)this.extra;
                // Builds a dialog that cannot be cancelled, whose primary button exits. A retry
                // button is added only when the title equals the no-internet error string. The
                // message is also shown as a short toast.
                DialogBuilder builder = new DialogBuilder(activity, R.style.ThemeDialog).setTitle(title);
                DialogParams params = builder.params;
                params.message = message;
                params.cancelable = false;
                String exitText = activity.getString(R.string.exit);
                LauncherDialogClickListener exitListener = new LauncherDialogClickListener(activity, 0);
                DialogParams buttonParams = builder.params;
                buttonParams.primaryText = exitText;
                buttonParams.primaryListener = exitListener;
                if (title.equals(activity.getString(R.string.err_internet_not_connected))) {
                    String retryText = activity.getString(R.string.retry);
                    LauncherDialogClickListener retryListener = new LauncherDialogClickListener(activity, 1);
                    buttonParams.secondaryText = retryText;
                    buttonParams.secondaryListener = retryListener;
                }
                builder.create().show();
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                return;
            }
            case 24: {
                SettingClearDataActivity activity = (SettingClearDataActivity)this.target;
                String table = (String)this.argument;
                String label = (String)this.extra;
                DatabaseHelper dbHelper = activity.cacheManager;
                try {
                    // Deletes the table's rows for the current user id. The progress dialog is
                    // dismissed and the success toast shown whether or not the delete threw.
                    dbHelper.database.delete(table, "user_id=" + dbHelper.session.getUserId(), null);
                }
                catch (Exception exception) {
                }
                activity.progressDialog.dismiss();
                Toasty.makeText(activity, label + " Success", 1);
                return;
            }
            case 25: {
                String tag = (String)this.target;
                UserViewHolder holder = (UserViewHolder)this.argument;
                String text = (String)this.extra;
                // Binds only if the expiry view still carries the tag captured when the task was
                // made. A holder rebound to another tag in the meantime is left alone.
                if (tag.equals(holder.expiryView.getTag())) {
                    PlaylistAdapter.bindExpiry(holder, text);
                }
                return;
            }
            case 26: {
                ListenableFuture input = (ListenableFuture)this.target;
                com.google.common.util.concurrent.SettableFuture<Object> output = (com.google.common.util.concurrent.SettableFuture<Object>)this.argument;
                com.google.common.util.concurrent.AsyncFunction<Object, Object> function = (com.google.common.util.concurrent.AsyncFunction<Object, Object>)this.extra;
                Object value;
                // Chains an async function onto the input future, whose value is read without
                // giving up on interrupts. If the input was cancelled, the output is cancelled. A
                // failed input passes its cause, or the wrapper exception when there is no cause.
                // A runtime exception or error from the read is passed as is.
                try {
                    value = com.google.common.util.concurrent.Uninterruptibles.getUninterruptibly(input);
                }
                catch (CancellationException exception) {
                    output.cancel(false);
                    return;
                }
                catch (ExecutionException exception) {
                    Throwable cause = exception.getCause();
                    output.setException(cause != null ? cause : exception);
                    return;
                }
                catch (RuntimeException | Error throwable) {
                    output.setException(throwable);
                    return;
                }
                // Only a successful value reaches the function. If apply throws, the output fails
                // with that throwable; otherwise the output follows the future the function
                // returns.
                try {
                    output.setFuture(function.apply(value));
                }
                catch (Throwable throwable) {
                    output.setException(throwable);
                }
                return;
            }
            case 27: {
                com.google.common.util.concurrent.SettableFuture<Object> future = (com.google.common.util.concurrent.SettableFuture<Object>)this.target;
                PendingAction action = (PendingAction)this.argument;
                SessionResult value = (SessionResult)this.extra;
                try {
                    // A cancelled future skips the action entirely. Otherwise the action runs
                    // first, and the fixed result is set only if the action does not throw; if it
                    // throws, the throwable fails the future instead.
                    if (!future.isCancelled()) {
                        action.run();
                        future.set(value);
                    }
                }
                catch (Throwable throwable) {
                    future.setException(throwable);
                }
                return;
            }
            // The shared flag lets the action run at most once across all tasks sharing that
            // AtomicBoolean. A finishing activity still sets the flag without running the action.
            default: {
                AtomicBoolean done = (AtomicBoolean)this.target;
                Activity activity = (LauncherActivity)this.argument;
                ApiErrorHandler action = (ApiErrorHandler)this.extra;
                if (done.compareAndSet(false, true) && !activity.isFinishing()) {
                    action.run();
                }
                return;
            }
        }
    }
}
