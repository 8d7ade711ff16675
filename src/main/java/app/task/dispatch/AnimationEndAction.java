/*
 * Defers many unrelated small jobs behind one Runnable. Each instance stores an integer kind, a
 * target and an argument, and run() casts the two objects to the types that kind expects before
 * doing that job. The jobs cover media session and player plumbing, RTSP message handling, HLS
 * playlist reloads, player event fan-out, catalogue cache refreshes, sign-in and user-import
 * screens, and small view updates. The casts happen only inside run(), so a kind that does not fit
 * its objects fails there with ClassCastException rather than when the action is built. Kind 22
 * hands off to handleRtspMessage, which either matches a server response to the client's pending
 * request or answers a request the server sent.
 */
package app.task.dispatch;

import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Looper;
import android.os.RemoteException;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.media3.ui.PlayerView;
import androidx.nemosofts.material.Toasty;
import androidx.room.TransactionExecutor;
import androidx.work.impl.workers.ConstraintTrackingWorker;
import androidx.work.impl.workers.ConstraintTrackingWorkerLambdas;

import com.beeplayer.pro.R;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import abt.AbtException;
import abt.ConditionalUserProperty;
import app.adapter.EpisodeAdapter;
import app.adapter.EpisodeViewHolder;
import analytics.AnalyticsHandler;
import asserts.AssertionUtil;
import callbacks.RtspRequestSender;
import com.google.common.base.Preconditions;
import collect.HeaderMultimap;
import collect.ImmutableCollections;
import collect.ImmutableList;
import collect.ResponseTextBuilder;
import collect.RtpInfoList;
import compat.AudioManagerHolder;
import consumers.MessageConsumer;
import controllers.ConnectedControllers;
import core.AudioFocusState;
import core.ParserException;
import core.PlaybackParametersValue;
import androidx.media3.common.Format;
import core.VideoSize;
import r5.LogoutHelper;
import androidx.media3.datasource.DataSource;
import app.delegate.ModeDelegate;
import errors.RtspErrorException;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import youtube.player.events.EventDispatcher;
import experiments.ExperimentPayload;
import androidx.core.content.res.ResourcesCompat.FontCallback;
import app.ui.AppUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import listeners.PlayerListener;
import loading.ChunkLoader;
import loading.LockedTask;
import loading.TaskLock;
import app.dispatch.InfoCallback;
import media.PlaylistRefresher;
import app.dispatch.TrackRequest;
import app.dispatch.TrackSource;
import messages.Message;
import models.Playlist;
import net.RtspAddress;
import auth.DialogHolder;
import player.PlayerInstance;
import playlist.HlsPlaylistTracker;
import queue.QueueNode;
import results.LoginResult;
import rtsp.KeepAliveRunnable;
import rtsp.PendingRequest;
import rtsp.RtpInfoParser;
import rtsp.RtspClient;
import rtsp.RtspHeaders;
import rtsp.RtspRange;
import rtsp.RtspTrackTimes;
import rtsp.RtspUtil;
import rtsp.UnsupportedTransportException;
import app.settings.ControllerInfo;
import app.settings.ControllerKey;
import app.settings.LegacyStub;
import app.settings.MediaControllerCompat;
import app.settings.MediaSessionCallback;
import app.settings.MediaSessionImpl;
import app.settings.MediaSessionState;
import app.settings.PlaybackState;
import app.settings.PlaylistItem;
import app.settings.SessionPrefs;
import androidx.media3.session.SessionResult;
import sources.MediaSourceManager;
import sources.PendingMediaSource;
import app.handlers.BackgroundTask;
import app.handlers.PlayerAction;
import app.handlers.PlayerActionRunnable;
import text.RtspMessageEncoder;
import transport.SessionTransport;
import util.Log2;
import util.Util;
import video.ColorInfoValue;

import lantevik.streambox.activity.ExoPlayerActivity;
import lantevik.streambox.activity.ExoPlayerLiveActivity;
import lantevik.streambox.activity.SignInActivity;
import lantevik.streambox.activity.UsersListActivity;
import lantevik.streambox.utils.helper.CacheDatabase;
import lantevik.streambox.utils.helper.CallbackRouter;
import lantevik.streambox.utils.helper.DatabaseHelper;
import lantevik.streambox.utils.helper.PreferenceHelper;

import org.json.JSONArray;
import org.json.JSONObject;
import androidx.media3.common.C;

/**
 * The fields are final and public, so an action can be posted to any executor, handler or
 * animation and still expose its job. Every kind not matched by an explicit case falls to the
 * episode-image branch at the end of run().
 */
public final class AnimationEndAction implements Runnable {

    /**
     * Selects the branch in run(). Values 0 through 28 have their own case; any other value,
     * including a negative one, takes the default episode-image branch.
     */
    public final int kind;
    /**
     * The object the job acts on. Its required type depends on kind, for example a
     * TransactionExecutor for 0 or an RtspRequestSender for 22.
     */
    public final Object target;
    /**
     * Second input of the job, cast according to kind. It may itself be another
     * AnimationEndAction, as in kind 17, which runs it under a lock.
     */
    public final Object argument;

    /**
     * Shortcut for kind 13 that keeps only the session and the task. The controller parameter is
     * ignored, so run() simply executes the task.
     */
    public AnimationEndAction(MediaSessionImpl session, PlaylistItem controller, Runnable task) {
        this.kind = 13;
        this.target = session;
        this.argument = task;
    }

    /**
     * General constructor. Nothing is checked here, so a wrong target or argument type surfaces
     * only as ClassCastException when run() casts it.
     */
    public AnimationEndAction(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Each case casts target and argument, does its job and returns. No case falls through
        // into the next.
        switch (kind) {
            case 0: {
                TransactionExecutor executor = (TransactionExecutor) target;
                Runnable command = (Runnable) argument;
                // The finally makes the executor move on to its next queued command even when this
                // command throws. Without it one failing command would stall the queue; the
                // exception still propagates to whoever runs this action.
                try {
                    command.run();
                } finally {
                    executor.scheduleNext();
                }
                return;
            }
            case 1: {
                PendingMediaSource reference = (PendingMediaSource) target;
                Format format = (Format) argument;
                MediaSourceManager mediaSourceList = reference.manager;
                // A session is acquired only while the manager's prepare count is non-zero and the
                // reference is not released. Otherwise the job does nothing, so a reference
                // released before this job runs never gets a session.
                if (mediaSourceList.prepareCount != 0 && !reference.released) {
                    Looper looper = mediaSourceList.playbackLooper;
                    // getClass() acts as a null check: a missing playback looper throws
                    // NullPointerException before any session is requested.
                    looper.getClass();
                    reference.session = mediaSourceList.acquireSession(looper, reference.eventDispatcher, format, false);
                    // The reference is added to the manager's pending set only after it has
                    // received its session.
                    mediaSourceList.pendingReferences.add(reference);
                }
                return;
            }
            // Delivers the loaded typeface to the font callback on whichever thread runs this
            // action.
            case 2:
                ((FontCallback) target).onFontRetrieved((Typeface) argument);
                return;
            case 3: {
                // Takes the playlist URI from the track request, finds its bundle in the tracker
                // reached through the delegate's target, and reloads that playlist with the flag
                // set to true.
                PlaylistRefresher refresher = (PlaylistRefresher) target;
                TrackRequest mediaTrack = (TrackRequest) argument;
                ModeDelegate mediaTrackContainer = refresher.delegate;
                Uri trackUri = mediaTrack.playlistUri;
                ((HlsPlaylistTracker) ((TrackSource) mediaTrackContainer.getTarget()).tracker.playlistBundles.get(trackUri)).loadPlaylist(true);
                return;
            }
            case 4: {
                // Kinds 4 to 8 share one pattern. Each reads the dispatcher's player and passes
                // the player instance and the event to every listener from getListeners, in
                // iteration order; only the listener callback differs.
                EventDispatcher dispatcher = (EventDispatcher) target;
                PlayerConstants.PlayerState event = (PlayerConstants.PlayerState) argument;
                PlayerInstance youTubePlayer = dispatcher.player;
                for (PlayerListener listener : youTubePlayer.getListeners()) {
                    listener.onStateChange(youTubePlayer.getInstance(), event);
                }
                return;
            }
            case 5: {
                EventDispatcher dispatcher = (EventDispatcher) target;
                PlayerConstants.PlaybackQuality event = (PlayerConstants.PlaybackQuality) argument;
                PlayerInstance youTubePlayer = dispatcher.player;
                for (PlayerListener listener : youTubePlayer.getListeners()) {
                    listener.onPlaybackQualityChange(youTubePlayer.getInstance(), event);
                }
                return;
            }
            case 6: {
                EventDispatcher dispatcher = (EventDispatcher) target;
                String videoId = (String) argument;
                PlayerInstance youTubePlayer = dispatcher.player;
                for (PlayerListener listener : youTubePlayer.getListeners()) {
                    listener.onVideoId(youTubePlayer.getInstance(), videoId);
                }
                return;
            }
            case 7: {
                EventDispatcher dispatcher = (EventDispatcher) target;
                PlayerConstants.PlayerError event = (PlayerConstants.PlayerError) argument;
                PlayerInstance youTubePlayer = dispatcher.player;
                for (PlayerListener listener : youTubePlayer.getListeners()) {
                    listener.onError(youTubePlayer.getInstance(), event);
                }
                return;
            }
            case 8: {
                EventDispatcher dispatcher = (EventDispatcher) target;
                PlayerConstants.PlaybackRate event = (PlayerConstants.PlaybackRate) argument;
                PlayerInstance youTubePlayer = dispatcher.player;
                for (PlayerListener listener : youTubePlayer.getListeners()) {
                    listener.onPlaybackRateChange(youTubePlayer.getInstance(), event);
                }
                return;
            }
            case 9: {
                HlsPlaylistTracker tracker = (HlsPlaylistTracker) target;
                Uri finalBaseUri = (Uri) argument;
                // The pending-load flag is cleared before the immediate load, so the tracker no
                // longer records a deferred load that is now being carried out.
                tracker.loadPending = false;
                tracker.loadPlaylistImmediately(finalBaseUri);
                return;
            }
            case 10:
                ((MessageConsumer) target).accept((Message) argument);
                return;
            case 11: {
                // Completes the caller's future with a state snapshot taken on the thread that
                // runs this action.
                MediaSessionImpl session = (MediaSessionImpl) target;
                ((SettableFuture) argument).set(session.snapshotState());
                return;
            }
            case 12: {
                MediaSessionImpl session = (MediaSessionImpl) target;
                MediaControllerCompat newController = (MediaControllerCompat) argument;
                // Kind 12 swaps the session's player in this order: store the new controller, wire
                // a fresh listener, notify the controller callback, reactivate the compat session,
                // rebuild playerInfo from the new controller, then refresh the available commands.
                MediaSessionState instance = session.sessionState;
                session.playerWrapper = newController;
                // A new callback is created for each controller, so this controller's events go
                // through a listener bound to it. The listener field is set to the same object,
                // keeping a reference to the registered listener.
                MediaSessionCallback newCallback = new MediaSessionCallback(session, newController);
                newController.addListener(newCallback);
                session.playerListener = newCallback;
                // A RemoteException from the callback is only logged. The swap continues, so the
                // session still ends up on the new controller.
                try {
                    instance.controllerCallback.onPlayerChanged(0, newController);
                } catch (RemoteException e) {
                    Log2.error("MediaSessionImpl", "Exception in using media1 API", e);
                }
                ((AudioManagerHolder) instance.sessionCompat.impl).session.setActive(true);
                // Every value comes from the new controller. A field that needs a command the
                // controller may lack is read only when isCommandAvailable passes; otherwise a
                // fixed default is used, for example volume 1.0f, or device volume 0 with muted
                // false.
                session.playerInfo = new PlaybackState(
                        newController.getPlayerError(),
                        0,
                        newController.createSessionPositionInfo(),
                        newController.createPositionInfo(),
                        newController.createPositionInfo(),
                        0,
                        newController.getPlaybackParameters(),
                        newController.getRepeatMode(),
                        newController.getShuffleModeEnabled(),
                        newController.getVideoSize(),
                        newController.getCurrentTimeline(),
                        0,
                        newController.isCommandAvailable(18) ? newController.getPlaylistMetadata() : VideoSize.EMPTY,
                        newController.isCommandAvailable(22) ? newController.getVolume() : 1.0f,
                        1.0f,
                        newController.isCommandAvailable(21) ? newController.getAudioAttributes() : AudioFocusState.DEFAULT,
                        0,
                        newController.isCommandAvailable(28) ? newController.getCurrentCues() : ColorInfoValue.EMPTY,
                        newController.getDeviceInfo(),
                        newController.isCommandAvailable(23) ? newController.getDeviceVolume() : 0,
                        newController.isCommandAvailable(23) && newController.isDeviceMuted(),
                        newController.getPlayWhenReady(),
                        1,
                        newController.getPlaybackSuppressionReason(),
                        newController.getPlaybackState(),
                        newController.isPlaying(),
                        newController.isLoading(),
                        newController.getMediaMetadata(),
                        newController.getSeekBackIncrement(),
                        newController.getSeekForwardIncrement(),
                        newController.getMaxSeekToPreviousPosition(),
                        newController.isCommandAvailable(30) ? newController.getCurrentTracks() : PlaybackParametersValue.EMPTY,
                        newController.getTrackSelectionParameters()
                );
                // Called last, once playerInfo already describes the new controller.
                session.handleAvailableCommandsChanged(newController.getAvailableCommands());
                return;
            }
            case 13: {
                MediaSessionImpl session = (MediaSessionImpl) target;
                Runnable task = (Runnable) argument;
                // getClass() only null-checks the session; the task then runs directly on the
                // current thread.
                session.getClass();
                task.run();
                return;
            }
            case 14: {
                com.google.common.util.concurrent.r0_2 future = (com.google.common.util.concurrent.r0_2) target;
                ResultReceiver receiver = (ResultReceiver) argument;
                SessionResult result;
                try {
                    // A null result fails checkNotNull with NullPointerException, which is not
                    // caught here. Only cancellation is converted into a result, SessionResult(1).
                    result = (SessionResult) future.s;
                    Preconditions.checkNotNull(result, "SessionResult must not be null");
                } catch (CancellationException e) {
                    Log2.warn("MediaSessionLegacyStub", "Custom command cancelled", e);
                    result = new SessionResult(1);
                }
                // The receiver gets the code and extras in both paths, so a cancelled custom
                // command still produces a reply.
                receiver.send(result.resultCode, result.extras);
                return;
            }
            case 15: {
                LegacyStub stub = (LegacyStub) target;
                ControllerInfo controllerInfo = (ControllerInfo) argument;
                ConnectedControllers controllers = stub.connectedControllers;
                // The controller is looked up by the key carried in the info. An unknown key
                // yields null, and nothing is removed.
                PlaylistItem controller = controllers.findController(((ControllerKey) controllerInfo).key);
                if (controller != null) {
                    controllers.removeController(controller);
                }
                return;
            }
            // Disconnects the given controller directly, without the key lookup kind 15 performs.
            case 16:
                ((LegacyStub) target).connectedControllers.disconnect((PlaylistItem) argument);
                return;
            case 17: {
                LockedTask task = (LockedTask) target;
                AnimationEndAction handler = (AnimationEndAction) argument;
                // The task status is checked before the lock is taken, and checkOpen runs inside
                // the monitor, so the wrapped action runs only when both checks pass. The action
                // then runs while this thread holds lock.monitor, so other users of that monitor
                // wait until it returns.
                task.status.check();
                TaskLock lock = task.lock;
                synchronized (lock.monitor) {
                    lock.checkOpen();
                    handler.run();
                }
                return;
            }
            case 18: {
                ChunkLoader loader = (ChunkLoader) target;
                DataSource dataSource = (DataSource) argument;
                // The read happens on the thread running this action, and its outcome is then
                // stored in the loader's result.
                loader.result.set(loader.readSource(dataSource, loader.input, 0));
                return;
            }
            case 19: {
                PreferenceHelper helper = (PreferenceHelper) target;
                String type = (String) argument;
                // RUNNING holds the types whose refresh is in progress. The finally below removes
                // this type whatever happens, so a later refresh of the same type can start.
                Set running = PreferenceHelper.RUNNING;
                CacheDatabase db = helper.cache;
                try {
                    // The hash picks a branch and the equals check confirms the string. An unknown
                    // type matches no branch and is only removed from RUNNING.
                    switch (type.hashCode()) {
                        case -905838985:
                            // A type is refreshed only when the cache does not already hold its
                            // stored JSON. When refreshCache returns true, the matching static
                            // loaded hook runs. The CallbackRouter code differs per type: 1 for
                            // series, 0 for live, 2 for movie.
                            if (type.equals("series") && !db.isCached(helper.getJson("json_series"), "series") &&
                                    db.refreshCache("series", helper.getJson("json_series"), new CallbackRouter(helper, 1))) {
                                PreferenceHelper.onSeriesLoaded();
                            }
                            break;
                        case 3322092:
                            if (type.equals("live") && !db.isCached(helper.getJson("json_live"), "live") &&
                                    db.refreshCache("live", helper.getJson("json_live"), new CallbackRouter(helper, 0))) {
                                PreferenceHelper.onLiveLoaded();
                            }
                            break;
                        case 104087344:
                            if (type.equals("movie") && !db.isCached(helper.getJson("json_movie"), "movie") &&
                                    db.refreshCache("movie", helper.getJson("json_movie"), new CallbackRouter(helper, 2))) {
                                PreferenceHelper.onMoviesLoaded();
                            }
                            break;
                    }
                } catch (Exception e) {
                } finally {
                    running.remove(type);
                }
                return;
            }
            case 20: {
                PlayerView playerView = (PlayerView) target;
                Bitmap coverBitmap = (Bitmap) argument;
                // The cover is shown through the view's artwork, which it draws while no video plays.
                playerView.setDefaultArtwork(new android.graphics.drawable.BitmapDrawable(playerView.getResources(), coverBitmap));
                return;
            }
            case 21: {
                AnalyticsHandler handler = (AnalyticsHandler) target;
                ExperimentPayload experiment = (ExperimentPayload) argument;
                handler.getClass();
                try {
                    com.bumptech.glide.d_2.t("Updating active experiment: ".concat(experiment.toString()));
                    // The payload's fields become a conditional user property, and the start time
                    // is wrapped as a Date built from its millisecond value.
                    handler.abtHelper.setActiveExperiment(new ConditionalUserProperty(experiment.getExperimentId(),
                            experiment.getVariantId(), experiment.getTriggerEventName(),
                            new Date(experiment.getStartTimeMillis()), experiment.getTriggerTimeoutMillis(),
                            experiment.getTimeToLiveMillis()));
                } catch (AbtException e) {
                    // A failure to register the experiment is logged with the exception message
                    // and otherwise ignored, so the handler continues.
                    Log.e("FIAM.Headless", "Unable to set experiment as active with ABT, missing analytics?\n" + e.getMessage());
                }
                return;
            }
            case 22:
                handleRtspMessage();
                return;
            case 23: {
                View view = (View) target;
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) argument;
                // Applies the prepared margins. Setting layout params on a View also requests a
                // new layout pass.
                view.setLayoutParams(marginLayoutParams);
                return;
            }
            case 24: {
                ExoPlayerActivity activity = (ExoPlayerActivity) target;
                PlayerActionRunnable action = (PlayerActionRunnable) argument;
                // Fades the lock overlay to fully transparent over 200 ms. The action runs only
                // when the animation ends, not when it starts.
                activity.lockOverlayContent.animate().alpha(0.0f).setDuration(200L).withEndAction(action).start();
                return;
            }
            case 25: {
                ExoPlayerLiveActivity activity = (ExoPlayerLiveActivity) target;
                PlayerAction action = (PlayerAction) argument;
                // The same 200 ms fade as kind 24, for the live player screen with its own action
                // type.
                activity.lockOverlayContent.animate().alpha(0.0f).setDuration(200L).withEndAction(action).start();
                return;
            }
            case 26: {
                SignInActivity activity = (SignInActivity) target;
                LoginResult result = (LoginResult) argument;
                String host = "";
                // A finishing activity is left alone, so the dialog and views of a closing screen
                // are not touched.
                if (!activity.isFinishing()) {
                    activity.progressDialog.dismiss();
                    activity.setIdle(true);
                    // host is read from response.message.host. A missing response or message
                    // leaves it empty, which rules out the success path below.
                    JSONObject response = (JSONObject) result.response;
                    JSONObject message;
                    if (response != null) {
                        message = response.optJSONObject("message");
                    } else {
                        message = null;
                    }
                    if (message != null) {
                        host = message.optString("host", "");
                    }
                    // Success needs no error message, no cancellation and a non-empty host; then
                    // the host goes into the URL field and login is submitted. Otherwise a network
                    // error shows a toast, and any other failure marks the URL field with the
                    // invalid-code error and focuses it.
                    if ((String) result.errorMessage == null && !result.cancelled && !host.isEmpty()) {
                        activity.etUrl.setText(host);
                        activity.submitLogin();
                    } else if (result.isNetworkError()) {
                        Toasty.makeText(activity, activity.getString(R.string.err_internet_not_connected), 0);
                    } else {
                        activity.etUrl.setError(AppUtils.colorizeText(activity.getString(R.string.err_invalid_dns_code)));
                        activity.etUrl.requestFocus();
                    }
                }
                return;
            }
            case 27: {
                UsersListActivity activity = (UsersListActivity) target;
                JSONArray jSONArray = (JSONArray) argument;
                // Results are ignored once the activity is finishing or destroyed.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    boolean added = false;
                    // Each entry is imported on its own. A non-object entry, an id of 0 or less,
                    // or an empty url is skipped.
                    for (int index = 0; index < jSONArray.length(); index++) {
                        JSONObject userObject = jSONArray.optJSONObject(index);
                        if (userObject != null) {
                            int remoteId = userObject.optInt("id", 0);
                            String name = userObject.optString("name", "");
                            String url = userObject.optString("url", "");
                            if (remoteId > 0 && !url.isEmpty()) {
                                DatabaseHelper databaseHandler = activity.userDb;
                                databaseHandler.getClass();
                                Playlist existing = null;
                                if (remoteId > 0) {
                                    // An existing row with this remote_id means the entry was
                                    // imported before, so it is skipped. A failed query counts as
                                    // no row; for example, remote id 7 already stored leaves that
                                    // entry untouched.
                                    try (Cursor query = databaseHandler.database.query(
                                            "users", databaseHandler.userColumns, "remote_id=?", new String[]{String.valueOf(remoteId)}, null, null, null, "1")) {
                                        if (query.moveToFirst()) {
                                            existing = databaseHandler.readPlaylist(query);
                                        }
                                    } catch (Exception e) {
                                        existing = null;
                                    }
                                }
                                if (existing == null) {
                                    // An empty name falls back to the url, so every imported row
                                    // has a display name.
                                    if (name.isEmpty()) {
                                        name = url;
                                    }
                                    // When the url parses into credentials, the entry is handled
                                    // as a server login with user name and password. Otherwise it
                                    // is stored as a plain playlist url.
                                    SessionPrefs xuiInfo = DialogHolder.parse(url);
                                    DatabaseHelper db = activity.userDb;
                                    String newId;
                                    if (xuiInfo != null) {
                                        String password = (String) xuiInfo.password;
                                        String username = (String) xuiInfo.username;
                                        String serverUrl = (String) xuiInfo.url;
                                        LogoutHelper crypto = db.textCipher;
                                        Playlist match = null;
                                        // Stored credentials are encrypted, so rows of the two
                                        // listed types are scanned in user_id order and decrypted
                                        // one by one. The first row whose url, user name and
                                        // password all match is reused.
                                        try (Cursor query = db.database.query("users", db.userColumns, "user_type IN ('xui','stream')", null, null, null, "user_id ASC")) {
                                            if (query.moveToFirst()) {
                                                do {
                                                    String storedUrl = crypto.decrypt(query.getString(query.getColumnIndex("user_url")));
                                                    String storedName = crypto.decrypt(query.getString(query.getColumnIndex("user_name")));
                                                    String storedPass = crypto.decrypt(query.getString(query.getColumnIndex("user_pass")));
                                                    if (serverUrl.equals(storedUrl) && username.equals(storedName) && password.equals(storedPass)) {
                                                        match = db.readPlaylist(query);
                                                        break;
                                                    }
                                                } while (query.moveToNext());
                                            }
                                        } catch (Exception e) {
                                            match = null;
                                        }
                                        DatabaseHelper db2 = activity.userDb;
                                        if (match != null) {
                                            db2.updateRemoteId(remoteId, match.id);
                                            // A matching local row is linked to the remote id, and
                                            // the loop moves on without counting it as added, so
                                            // only newly created rows trigger background work.
                                            continue;
                                        }
                                        LogoutHelper crypto2 = db2.textCipher;
                                        try {
                                            // Values are encrypted before insert, and spaces in
                                            // the server url become %20, so "a b" is stored as
                                            // "a%20b". An insert result of 0 or less, or any
                                            // exception, leaves newId as "0".
                                            ContentValues contentValues = new ContentValues();
                                            contentValues.put("any_name", crypto2.encrypt(name));
                                            contentValues.put("user_name", crypto2.encrypt(username));
                                            contentValues.put("user_pass", crypto2.encrypt(password));
                                            contentValues.put("user_url", crypto2.encrypt(serverUrl.replace(" ", "%20")));
                                            contentValues.put("user_type", "xui");
                                            long insert = db2.database.insert("users", null, contentValues);
                                            newId = insert > 0L ? String.valueOf(insert) : "0";
                                        } catch (Exception e) {
                                            newId = "0";
                                        }
                                    } else {
                                        db.getClass();
                                        Playlist match = null;
                                        if (!url.isEmpty()) {
                                            // Every row is scanned because the url is stored
                                            // encrypted and cannot be matched in the query. The
                                            // first row whose decrypted url equals the entry url
                                            // is reused.
                                            try (Cursor query = db.database.query("users", db.userColumns, null, null, null, null, "user_id ASC")) {
                                                if (query.moveToFirst()) {
                                                    do {
                                                        if (url.equals(db.textCipher.decrypt(query.getString(query.getColumnIndex("user_url"))))) {
                                                            match = db.readPlaylist(query);
                                                            break;
                                                        }
                                                    } while (query.moveToNext());
                                                }
                                            } catch (Exception e) {
                                                match = null;
                                            }
                                        }
                                        DatabaseHelper db3 = activity.userDb;
                                        if (match != null) {
                                            db3.updateRemoteId(remoteId, match.id);
                                            continue;
                                        }
                                        // The name is passed for three of the constructor's text
                                        // fields, and the url as the playlist address. The
                                        // returned id is checked below like the insert result of
                                        // the other branch.
                                        newId = db3.addPlaylist(new Playlist("", name, name, name, url, "playlist", 0));
                                    }
                                    // Only a real id, neither null nor "0", is linked to the
                                    // remote id and marks the batch as having added a user.
                                    if (newId != null && !"0".equals(newId)) {
                                        activity.userDb.updateRemoteId(remoteId, newId);
                                        added = true;
                                    }
                                }
                            }
                        }
                    }
                    // Background work runs only when at least one user was added. Users kept only
                    // on this device are sent up either way.
                    if (added) {
                        new BackgroundTask(activity).execute();
                    }
                    // The list is reloaded from the local database whether or not anything was
                    // added.
                    activity.loadLocalUsers();
                }
                return;
            }
            case 28:
                ConstraintTrackingWorkerLambdas.b((ConstraintTrackingWorker) target, (ListenableFuture) argument);
                return;
            default: {
                // Any kind without its own case lands here, so a mistaken kind shows up as
                // ClassCastException on these casts.
                EpisodeAdapter episodeAdapter = (EpisodeAdapter) target;
                EpisodeViewHolder holder = (EpisodeViewHolder) argument;
                // In episode mode the field holds the series cover given by DetailsSeriesActivity.
                String imageUrl = episodeAdapter.seriesId;
                // An empty or null cover url shows the horizontal placeholder without starting any
                // image request.
                if (TextUtils.isEmpty(imageUrl)) {
                    holder.icon.setImageResource(R.drawable.placeholder_horizontal);
                } else {
                    // Every cover is resized to 450 by 300 pixels (3:2) and center-cropped before
                    // display. The same placeholder shows while loading and on error, and no
                    // completion callback is passed.
                    RequestCreator request = Picasso.get().load(imageUrl);
                    request.resize(450, 300);
                    request.centerCrop();
                    request.placeholder(R.drawable.placeholder_horizontal);
                    request.error(R.drawable.placeholder_horizontal);
                    request.into(holder.icon, null);
                }
                return;
            }
        }
    }

    // Handles one RTSP message: a response to a pending request, or a request sent by the server.
    private void handleRtspMessage() {
        // message holds the lines of one message, first line first, with an empty line separating
        // headers from body.
        RtspRequestSender sender = (RtspRequestSender) target;
        List message = (ImmutableList) argument;
        RtspClient rtspClient = (RtspClient) sender.owner;
        rtspClient.getClass();
        QueueNode messageSender = rtspClient.messageSender;
        SparseArray ongoingRequests = rtspClient.pendingRequests;
        Pattern statusLinePattern = RtspUtil.STATUS_LINE_PATTERN;
        // A status line marks a response. Anything else is treated as a request and must match the
        // request-line pattern, or checkArgument throws.
        if (statusLinePattern.matcher((CharSequence) message.get(0)).matches()) {
            Matcher tokenMatcher = statusLinePattern.matcher((CharSequence) message.get(0));
            Preconditions.checkArgument(tokenMatcher.matches());
            String group = tokenMatcher.group(1);
            group.getClass();
            int statusCode = Integer.parseInt(group);
            // The first empty line ends the headers. For example, lines [status, "CSeq: 3",
            // "Session: 12", "", "v=0"] give index 3, headers at positions 1 and 2, and body
            // "v=0"; an index of 0 or -1 fails the check.
            int endMessageIndex = message.indexOf("");
            Preconditions.checkArgument(endMessageIndex > 0);
            List headerLines = message.subList(1, endMessageIndex);
            ModeDelegate builder = new ModeDelegate();
            builder.addHeaderLines(headerLines);
            RtspHeaders parse = new RtspHeaders(builder);
            String lineSeparator = RtspUtil.CRLF;
            RtspMessageEncoder encoder = new RtspMessageEncoder(lineSeparator);
            // Body lines are rejoined with CRLF, so a multi-line body keeps its line breaks for
            // the parsing done later.
            String messageBody = encoder.join(message.subList(endMessageIndex + 1, message.size()));
            String cSeqValue = parse.get("CSeq");
            cSeqValue.getClass();
            // CSeq is required. A missing header throws NullPointerException and a non-numeric one
            // NumberFormatException, both before the error handling below.
            int cSeq = Integer.parseInt(cSeqValue);
            InfoCallback rtspMessageListener = rtspClient.sessionInfoListener;
            // Responses are matched to requests by CSeq, and an unknown or already answered CSeq
            // is ignored. The entry is removed before handling, so a repeated response with the
            // same CSeq is dropped.
            PendingRequest pendingRequest = (PendingRequest) ongoingRequests.get(cSeq);
            if (pendingRequest == null) {
                return;
            }
            ongoingRequests.remove(cSeq);
            int method = pendingRequest.method;
            Exception error;
            try {
                // Non-200 codes are checked in this order: 401 authentication, 461 transport,
                // 301/302 redirect. Anything else becomes an error naming the method and code, for
                // example the method string of kind 2 followed by " 404".
                if (statusCode != 200) {
                    if (statusCode != 401) {
                        if (statusCode != 461) {
                            if (statusCode != 301 && statusCode != 302) {
                                RtspClient.notifyError(rtspClient, new RtspErrorException(RtspUtil.toMethodString(method) + " " + statusCode));
                                return;
                            }
                            // A redirect resets the client state to 0 unless the state is -1,
                            // which is left unchanged.
                            if (rtspClient.state != -1) {
                                rtspClient.state = 0;
                            }
                            String location = parse.get("Location");
                            if (location == null) {
                                rtspMessageListener.onSessionFailure("Redirection without new location.", null);
                                return;
                            }
                            // The client switches to the Location URI. User info is replaced only
                            // when the new URI carries some; otherwise the old credentials are
                            // kept.
                            rtspClient.uri = Uri.parse(location);
                            RtspAddress userInfo = RtspUtil.parseUserInfo(rtspClient.uri);
                            if (userInfo != null) {
                                rtspClient.userInfo = userInfo;
                            }
                            Uri value = rtspClient.uri;
                            String sessionId = rtspClient.sessionId;
                            messageSender.getClass();
                            // The redirect restarts the exchange by sending request kind 2 with
                            // Accept: application/sdp to the new URI and current session id.
                            messageSender.sendRequest(
                                    messageSender.buildRequest(2, sessionId, ImmutableCollections.create(1, new Object[]{"Accept", "application/sdp"}, null), value)
                            );
                            return;
                        }
                        String errorMessage = RtspUtil.toMethodString(method) + " " + statusCode;
                        // The original request's Transport header decides the error type. Kind 10
                        // without "TCP" in it gives UnsupportedTransportException, which callers
                        // can tell apart from a plain RtspErrorException; a request without that
                        // header throws NullPointerException at the getClass() check.
                        String transport = pendingRequest.headers.get("Transport");
                        transport.getClass();
                        RtspClient.notifyError(rtspClient, method == 10 && !transport.contains("TCP")
                                ? new UnsupportedTransportException(errorMessage)
                                : new RtspErrorException(errorMessage));
                        return;
                    }
                    // A 401 is answered only once, when user info is present and no challenge came
                    // before. The WWW-Authenticate values are parsed in order, stopping at the
                    // first with scheme 2 and otherwise keeping the last parsed. The last request
                    // is retried and the flag set, so a second 401 becomes an error.
                    if (rtspClient.userInfo != null && !rtspClient.receivedAuthorizationRequest) {
                        ImmutableList wwwAuthenticate = parse.namesAndValues.get(RtspHeaders.standardName("WWW-Authenticate"));
                        if (wwwAuthenticate.isEmpty()) {
                            // An empty challenge list raises ParserException, which the catch
                            // below reports as an RtspErrorException.
                            throw ParserException.createMalformed("Missing WWW-Authenticate header in a 401 response.", null);
                        }
                        for (int i = 0; i < wwwAuthenticate.size(); i++) {
                            rtspClient.authenticationInfo = RtspUtil.parseWwwAuthenticateHeader((String) wwwAuthenticate.get(i));
                            if (rtspClient.authenticationInfo.scheme == 2) {
                                break;
                            }
                        }
                        messageSender.retryLastRequest();
                        rtspClient.receivedAuthorizationRequest = true;
                        return;
                    }
                    RtspClient.notifyError(rtspClient, new RtspErrorException(RtspUtil.toMethodString(method) + " " + statusCode));
                    return;
                }
                // On 200, kinds 1, 3, 7, 8, 9, 11 and 12 need no follow-up, while the others
                // advance the session. An unlisted kind throws IllegalStateException, which is not
                // caught here.
                switch (method) {
                    case 1:
                    case 3:
                    case 7:
                    case 8:
                    case 9:
                    case 11:
                    case 12:
                        return;
                    case 2:
                        // The headers and parsed body track times are wrapped in a new
                        // RtspRequestSender and passed to the describe handler.
                        sender.onDescribeResponseReceived(new RtspRequestSender(parse, RtspTrackTimes.parse(messageBody), 12, false));
                        return;
                    case 4: {
                        // The Public header lists the request kinds the server accepts, parsed
                        // into a list of method codes.
                        List publicMethods = ImmutableList.copyOf(RtspUtil.parsePublicHeader(parse.get("Public")));
                        // Once the keep-alive monitor exists, a kind-4 reply starts nothing
                        // further.
                        if (rtspClient.keepAliveMonitor != null) {
                            return;
                        }
                        // An empty list does not block the next step. A non-empty list without
                        // kind 2 ends the session with a failure; otherwise request kind 2 is sent
                        // next.
                        if (!publicMethods.isEmpty() && !publicMethods.contains(2)) {
                            rtspMessageListener.onSessionFailure("DESCRIBE not supported.", null);
                            return;
                        }
                        Uri value = rtspClient.uri;
                        String sessionId = rtspClient.sessionId;
                        messageSender.getClass();
                        messageSender.sendRequest(
                                messageSender.buildRequest(2, sessionId, ImmutableCollections.create(1, new Object[]{"Accept", "application/sdp"}, null), value)
                        );
                        return;
                    }
                    case 5:
                        sender.onPauseResponseReceived();
                        return;
                    case 6: {
                        String rangeHeader = parse.get("Range");
                        // A missing Range header uses the default range. An unparseable RTP-Info
                        // header is treated as empty instead of failing playback.
                        RtspRange range = rangeHeader == null ? RtspRange.DEFAULT : RtspRange.parse(rangeHeader);
                        RtpInfoList rtpInfoList;
                        try {
                            String rtpInfo = parse.get("RTP-Info");
                            if (rtpInfo == null) {
                                rtpInfoList = RtpInfoList.EMPTY;
                            } else {
                                rtpInfoList = RtpInfoParser.parseTrackTiming(rtspClient.uri, rtpInfo);
                            }
                        } catch (ParserException e) {
                            rtpInfoList = RtpInfoList.EMPTY;
                        }
                        ImmutableList trackTimings = ImmutableList.copyOf(rtpInfoList);
                        int currentState = rtspClient.state;
                        // Playback may start only from state 1 or 2; any other state throws
                        // IllegalStateException. The state then becomes 2.
                        Preconditions.checkState(currentState == 1 || currentState == 2);
                        rtspClient.state = 2;
                        // The keep-alive monitor is created once and first fires after half the
                        // session timeout, so a 60000 ms timeout gives a 30000 ms delay. The
                        // running flag keeps it from being posted twice.
                        if (rtspClient.keepAliveMonitor == null) {
                            long delayMs = rtspClient.sessionTimeoutMs / 2L;
                            KeepAliveRunnable monitor = new KeepAliveRunnable(rtspClient, delayMs);
                            rtspClient.keepAliveMonitor = monitor;
                            if (!monitor.running) {
                                monitor.running = true;
                                monitor.handler.postDelayed(monitor, delayMs);
                            }
                        }
                        // The pending seek is cleared, and the range start is converted to
                        // microseconds (1500 ms becomes 1500000 us) before listeners hear that
                        // playback started.
                        rtspClient.pendingSeekPositionUs = C.TIME_UNSET;
                        rtspClient.playbackEventListener.onPlaybackStarted(Util.msToUs(range.startTimeMs), trackTimings);
                        return;
                    }
                    case 10: {
                        String sessionHeader = parse.get("Session");
                        String transportHeader = parse.get("Transport");
                        // Both headers are mandatory. A missing one raises ParserException, which
                        // is reported below as an RtspErrorException.
                        if (sessionHeader == null || transportHeader == null) {
                            throw ParserException.createMalformed("Missing mandatory session or transport header", null);
                        }
                        SessionTransport session = RtspUtil.parseSessionHeader(sessionHeader);
                        // State -1 is not allowed here. Afterwards the state is 1, and the session
                        // id and timeout from the Session header are stored for later requests and
                        // for the keep-alive delay.
                        Preconditions.checkState(rtspClient.state != -1);
                        rtspClient.state = 1;
                        rtspClient.sessionId = (String) session.sessionId;
                        rtspClient.sessionTimeoutMs = session.timeoutMs;
                        rtspClient.continueSetup();
                        return;
                    }
                    default:
                        throw new IllegalStateException();
                }
            } catch (ParserException e) {
                error = e;
            } catch (IllegalArgumentException e) {
                error = e;
            }
            // Parser and argument errors from any branch above end here, wrapped in
            // RtspErrorException and passed to notifyError.
            RtspClient.notifyError(rtspClient, new RtspErrorException(error));
        } else {
            Matcher requestMatcher = RtspUtil.REQUEST_LINE_PATTERN.matcher((CharSequence) message.get(0));
            Preconditions.checkArgument(requestMatcher.matches());
            String methodName = requestMatcher.group(1);
            methodName.getClass();
            // The method name and request URI are parsed only to validate them; their values are
            // not used further, and the body below is joined and discarded.
            RtspUtil.parseMethod(methodName);
            String requestUri = requestMatcher.group(2);
            requestUri.getClass();
            Uri.parse(requestUri);
            int endMessageIndex = message.indexOf("");
            Preconditions.checkArgument(endMessageIndex > 0);
            List headerLines = message.subList(1, endMessageIndex);
            ModeDelegate builder = new ModeDelegate();
            builder.addHeaderLines(headerLines);
            RtspHeaders parse = new RtspHeaders(builder);
            String lineSeparator = RtspUtil.CRLF;
            new RtspMessageEncoder(lineSeparator).join(message.subList(endMessageIndex + 1, message.size()));
            String cSeqValue = parse.get("CSeq");
            cSeqValue.getClass();
            int cSeq = Integer.parseInt(cSeqValue);
            RtspClient client = (RtspClient) messageSender.payload;
            // The reply copies the client's user agent and session id and echoes the request's
            // CSeq. It is built with status 405 and an empty body.
            ModeDelegate responseBuilder = new ModeDelegate(client.userAgent, client.sessionId, cSeq);
            QueueNode response = new QueueNode(405, new RtspHeaders(responseBuilder), "");
            RtspHeaders responseHeaders = (RtspHeaders) response.details;
            int statusCode = response.number;
            Preconditions.checkArgument(responseHeaders.get("CSeq") != null);
            ResponseTextBuilder lines = new ResponseTextBuilder(4);
            String reasonPhrase = null;
            // Maps the status code to its reason phrase, so 405 gives "Method Not Allowed". A code
            // without a phrase reaches AssertionUtil.fail() in the default case.
            if (statusCode != 200) {
                if (statusCode != 461) {
                    if (statusCode != 500) {
                        if (statusCode != 505) {
                            if (statusCode != 301) {
                                if (statusCode != 302) {
                                    if (statusCode != 400) {
                                        if (statusCode != 401) {
                                            if (statusCode != 404) {
                                                if (statusCode != 405) {
                                                    switch (statusCode) {
                                                        case 454:
                                                            reasonPhrase = "Session Not Found";
                                                            break;
                                                        case 455:
                                                            reasonPhrase = "Method Not Valid In This State";
                                                            break;
                                                        case 456:
                                                            reasonPhrase = "Header Field Not Valid";
                                                            break;
                                                        case 457:
                                                            reasonPhrase = "Invalid Range";
                                                            break;
                                                        default:
                                                            AssertionUtil.fail();
                                                            break;
                                                    }
                                                } else {
                                                    reasonPhrase = "Method Not Allowed";
                                                }
                                            } else {
                                                reasonPhrase = "Not Found";
                                            }
                                        } else {
                                            reasonPhrase = "Unauthorized";
                                        }
                                    } else {
                                        reasonPhrase = "Bad Request";
                                    }
                                } else {
                                    reasonPhrase = "Move Temporarily";
                                }
                            } else {
                                reasonPhrase = "Move Permanently";
                            }
                        } else {
                            reasonPhrase = "RTSP Version Not Supported";
                        }
                    } else {
                        reasonPhrase = "Internal Server Error";
                    }
                } else {
                    reasonPhrase = "Unsupported Transport";
                }
            } else {
                reasonPhrase = "OK";
            }
            RtpInfoList serialized;
            if (reasonPhrase != null) {
                // The serialized reply is the status line, then one "Name: value" line per header
                // value in key order, then an empty line, then the body.
                lines.add("RTSP/1.0 " + statusCode + " " + reasonPhrase);
                HeaderMultimap headerMap = responseHeaders.namesAndValues;
                Iterator iterator = headerMap.map.keySet().unmodifiableIterator();
                while (iterator.hasNext()) {
                    String headerName = (String) iterator.next();
                    ImmutableList values = headerMap.get(headerName);
                    for (int i = 0; i < values.size(); i++) {
                        Object[] formatArgs = {headerName, values.get(i)};
                        lines.add(String.format(Locale.US, "%s: %s", formatArgs));
                    }
                }
                lines.add("");
                lines.add((String) response.payload);
                serialized = lines.build();
            } else {
                serialized = null;
            }
            // The reply goes out on the client's message channel.
            client.messageChannel.send(serialized);
            int lastCSeq = messageSender.number;
            // The next outgoing CSeq is kept at least one past the server's. A last value of 5
            // with server CSeq 7 gives 8, while a last value of 9 stays 9.
            messageSender.number = Math.max(lastCSeq, cSeq + 1);
        }
    }
}
