/*
 * Forwards callbacks from many single-method interfaces to one stored target, choosing the
 * behaviour by an integer kind fixed at construction. Each switching method casts target to the
 * type its kind expects, so a caller must pair each kind with a matching target or the cast throws
 * ClassCastException. create, bindSample, scaleTimeUs and mergeLists ignore kind and always cast
 * target to one type. Both fields are final, so an instance keeps one behaviour for its whole
 * life.
 */
package app.media.buffer;

import com.google.gson.ReflectionAccessFilter;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import androidx.media3.decoder.SimpleDecoderOutputBuffer;
import androidx.media3.decoder.VideoDecoderOutputBuffer;
import androidx.media3.decoder.av1.Dav1dDecoder;
import androidx.media3.decoder.iamf.IamfDecoder;
import androidx.media3.decoder.mpegh.MpeghDecoder;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;
import androidx.work.impl.WorkDatabase;

import callback.DeleteCallback;

import campaign.ActionHandler;
import campaign.ImpressionStore;
import campaign.PinCallback;
import campaign.RateLimiter;

import collect.KeyedValue;
import collect.ListMerger;
import collect.ListOwner;
import collect.Lists;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingRegistrar;
import com.google.firebase.inappmessaging.display.FirebaseInAppMessagingDisplayRegistrar;

import common.CategoryRow;
import androidx.media3.common.util.ParsableByteArray;
import common.Numbers;
import common.ScreenClickListener;

import components.ComponentFactory;

import construct.Allocators;
import construct.CategoryVisitor;

import cue.CueBatch;

import decoder.BufferOwner;
import androidx.media3.decoder.DecoderOutputBuffer;

import delivery.FormBodyBuilder;

import androidx.media3.common.util.ListenerSet;

import display.StreamVisitor;

import events.Subscriber;

import androidx.media3.extractor.CeaUtil;
import extractor.DownloadCallback;
import extractor.TimeScaler;

import holder.Dependencies;

import interaction.MessageCallbacks;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.concurrent.ScheduledFuture;

import load.LoadEvent;

import media.MediaCallbacks;

import app.compat.ChannelQueryTask;
import app.compat.ClickTarget;
import messaging.PendingRequest;
import app.compat.PreferenceStore;

import metrics.MetricsLogger;

import model.DisplayConfig;
import model.InAppMessage;
import model.MessageEvent;

import persistence.EventStore;

import playback.FrameCounters;
import playback.PlaybackState;

import player.AudioFocusState;
import player.Metadata;
import player.PlaybackSettings;
import player.PlayerListener;
import player.TrackSelectionParams;

import reader.CaptionStream;

import reflection.Reflections;

import scheduler.Uploader;

import scheduling.TaskScheduler;

import source.FilterCallback;

import stats.AnalyticsSource;
import stats.Operation;
import stats.PlaybackStats;

import sync.CriticalSection;

import transport.Failures;
import transport.TransportContext;

import auth.SessionStore2;

public final class TaskDispatcher
        implements BufferOwner,
        OnCompleteListener,
        SupportSQLiteOpenHelper.Factory,
        CategoryRow,
        CriticalSection,
        ListenerSet.Event,
        ComponentFactory,
        ListMerger,
        CategoryVisitor,
        TimeScaler,
        ScreenClickListener,
        DeleteCallback {
    // Selects which behaviour each callback method performs on the wrapped target.
    public final int kind;
    /**
     * The object every branch casts and calls; its runtime type must match what the branch chosen
     * by kind expects.
     */
    public final Object target;

    /**
     * Ignores every argument except cueDecoder and fixes kind to 19, so invoke's default branch
     * later copies this LoadEvent's data into a PlaybackStats.
     */
    public TaskDispatcher(
            AnalyticsSource inputBuffer,
            FilterCallback subtitleOutputBuffer,
            LoadEvent cueDecoder,
            IOException e,
            boolean flag) {
        kind = 19;
        target = cueDecoder;
    }

    /**
     * ReleasableBuffer.release lands here, so for kind 0 the buffer's owner must be a dispatcher
     * whose target is a ConfirmClickListener.
     */
    @Override
    public void recycle(DecoderOutputBuffer releasable) {
        Object instance = target;
        switch (kind) {
            case 4:
                // Hands the decoder and the buffer to MpeghDecoder's static c helper.
                MpeghDecoder.c((MpeghDecoder) instance, (SimpleDecoderOutputBuffer) releasable);
                return;
            case 6:
                ((Dav1dDecoder) instance).releaseOutputBuffer((VideoDecoderOutputBuffer) releasable);
                return;
            case 0:
                ConfirmClickListener confirmClickListener = (ConfirmClickListener) instance;
                ReleasableBuffer releasableBuffer = (ReleasableBuffer) releasable;
                // Clearing before pooling means the next user of this buffer starts from empty
                // data.
                releasableBuffer.clear();
                confirmClickListener.pool.add(releasableBuffer);
                return;
            default:
                ((IamfDecoder) instance).releaseOutputBuffer((SimpleDecoderOutputBuffer) releasable);
        }
    }

    /**
     * With kind 20 this shows an in-app message; with any other kind it registers the target
     * callbacks on the passed subscriber.
     */
    @Override
    public void accept(Object obj) {
        switch (kind) {
            case 20:
                StreamVisitor streamVisitor = (StreamVisitor) target;
                MessageEvent messageEvent = (MessageEvent) obj;
                ChannelQueryTask queryTask = streamVisitor.queryTask;
                // With no query task the event is dropped and no callbacks object is built.
                if (queryTask != null) {
                    InAppMessage message = messageEvent.message;
                    Dependencies dependencies = streamVisitor.dependencies;
                    // The callbacks bundle every collaborator from the visitor's dependencies with
                    // this message and the event's label.
                    queryTask.displayMessage(message, new MessageCallbacks(
                            (PinCallback) dependencies.pinCallback, (MetricsLogger) dependencies.metricsLogger, (RateLimiter) dependencies.rateLimiter, (ImpressionStore) dependencies.impressionStore, (DisplayConfig) dependencies.displayConfig, (ActionHandler) dependencies.actionHandler, (TaskScheduler) dependencies.taskScheduler, message, messageEvent.label));
                }
                break;
            default:
                MediaCallbacks mediaCallbacks = (MediaCallbacks) target;
                ((Subscriber) obj).register(mediaCallbacks);
        }
    }

    @Override
    public Object createComponent(ClickTarget clickTarget) {
        // Kind 21 uses the messaging registrar's static a helper; any other kind uses the display
        // registrar's.
        switch (kind) {
            case 21:
                return FirebaseInAppMessagingRegistrar.a((FirebaseInAppMessagingRegistrar) target, clickTarget);
            default:
                return FirebaseInAppMessagingDisplayRegistrar.a((FirebaseInAppMessagingDisplayRegistrar) target, clickTarget);
        }
    }

    @Override
    public Object createInstance() {
        Object obj;
        Object instance = target;
        // Kind 24 calls a no-argument constructor; any other kind allocates the target class
        // through the shared allocator.
        switch (kind) {
            case 24:
                Constructor constructor = (Constructor) instance;
                // obj starts as null, so a catch branch in which Failures.raise returns normally
                // ends with null as the result.
                obj = null;
                try {
                    // A null argument array is taken as no arguments, which fits a no-argument
                    // constructor.
                    obj = constructor.newInstance(null);
                    break;
                } catch (InstantiationException e) {
                    throw new RuntimeException("Failed to invoke constructor '" + Reflections.describe(constructor) + "' with no args", e);
                } catch (InvocationTargetException e) {
                    // Passes the constructor's own exception from getCause rather than the
                    // reflective wrapper.
                    Failures.raise("Failed to invoke constructor '" + Reflections.describe(constructor) + "' with no args", e.getCause());
                } catch (IllegalAccessException e) {
                    ReflectionAccessFilter accessFilter = Reflections.accessFilter;
                    Failures.raise("Unexpected IllegalAccessException occurred (Gson 2.14.0). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e);
                }
                break;
            default:
                Class cls = (Class) instance;
                try {
                    return Allocators.shared.allocate(cls);
                } catch (Exception e) {
                    // Every allocation failure is rethrown unchecked with the class name and the
                    // cause kept.
                    throw new RuntimeException("Unable to create instance of " + cls + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e);
                }
        }
        return obj;
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        // Uses the target as the Context and copies only the name and callback from the given
        // configuration; noBackupDirectory(true) places the database in the no-backup directory,
        // and allowDataLossOnRecovery(true) lets the helper delete and recreate a database it
        // cannot open.
        return new FrameworkSQLiteOpenHelperFactory().create(SupportSQLiteOpenHelper.Configuration.builder((Context) target)
                .name(configuration.name).callback(configuration.callback).noBackupDirectory(true).allowDataLossOnRecovery(true).build());
    }

    @Override
    public void bindSample(long timeUs, ParsableByteArray channelClickListener) {
        // CeaUtil.consume reads the caption SEI payload from the buffer and writes it, stamped
        // with timeUs, to each of the caption stream's outputs.
        CeaUtil.consume(timeUs, channelClickListener, ((CaptionStream) target).outputs);
    }

    @Override
    public Object execute() {
        // Kind 15 resets upload bookkeeping in one transaction; any other kind reschedules every
        // transport context the store returns.
        switch (kind) {
            case 15:
                Uploader uploader = (Uploader) target;
                EventStore eventStore = uploader.eventStore;
                SQLiteDatabase database = eventStore.getDatabase();
                // Both statements share one transaction: if either throws,
                // setTransactionSuccessful is skipped and endTransaction rolls them back together.
                database.beginTransaction();
                try {
                    database.compileStatement("DELETE FROM log_event_dropped").execute();
                    // The stored upload time comes from the event store's clock at the moment this
                    // statement is built.
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + eventStore.clock.getTime()).execute();
                    database.setTransactionSuccessful();
                    return null;
                } finally {
                    database.endTransaction();
                }
            default:
                SessionStore2 sessionStore2 = (SessionStore2) target;
                // Each context from the query is scheduled through the builder with 1 and false,
                // and the method then returns null.
                for (TransportContext transportContext : (Iterable<TransportContext>) ((EventStore) sessionStore2.store).query(new Operation(10))) {
                    ((FormBodyBuilder) sessionStore2.builder).schedule(transportContext, 1, false);
                }
                return null;
        }
    }

    @Override
    public long scaleTimeUs(long timeUs) {
        DownloadCallback downloadCallback = (DownloadCallback) this.target;
        // Converts microseconds to a frame index and clamps it into range: at 44100 Hz, 2,500,000
        // us gives 110,250, which with 100,000 frames clamps to 99,999; integer division
        // truncates, so 10 us gives 0.
        return Numbers.clamp((timeUs * downloadCallback.sampleRate) / 1000000, 0, downloadCallback.frameCount - 1);
    }

    @Override
    public void invoke(Object obj) {
        // Kinds 9 to 13 pass the target to one PlayerListener callback; kinds 17, 18 and the
        // default write into a PlaybackStats.
        switch (kind) {
            case 9:
                AudioFocusState audioFocusState = (AudioFocusState) target;
                ((PlayerListener) obj).onAudioFocusStateChanged(audioFocusState);
                break;
            case 10:
                TrackSelectionParams trackSelectionParams = (TrackSelectionParams) target;
                ((PlayerListener) obj).onTrackSelectionParametersChanged(trackSelectionParams);
                break;
            case 11:
                CueBatch cueBatch = (CueBatch) target;
                ((PlayerListener) obj).onCues(cueBatch);
                break;
            case 12:
                PlaybackState playbackState = (PlaybackState) target;
                ((PlayerListener) obj).onStateChanged(playbackState.state.value);
                break;
            case 13:
                Metadata metadata = (Metadata) target;
                ((PlayerListener) obj).onMetadataChanged(metadata);
                break;
            case 17:
                PlaybackSettings playbackSettings = (PlaybackSettings) target;
                PlaybackStats settingsStats = (PlaybackStats) obj;
                // Replaces any earlier settings, so the last call wins.
                settingsStats.playbackSettings = playbackSettings;
                break;
            case 18:
                FrameCounters frameCounters = (FrameCounters) target;
                PlaybackStats frameStats = (PlaybackStats) obj;
                // Adds rather than assigns, so each call accumulates: stats at 3 skipped plus a
                // counter of 2 gives 5.
                frameStats.skippedFrames += frameCounters.skippedFrames;
                frameStats.droppedFrames += frameCounters.droppedFrames;
                break;
            default:
                LoadEvent loadEvent = (LoadEvent) target;
                PlaybackStats loadStats = (PlaybackStats) obj;
                // getClass() throws NullPointerException when obj is null, before the field write.
                loadStats.getClass();
                loadStats.loadData = loadEvent.data;
        }
    }

    @Override
    public void onComplete(Task task) {
        // The task's outcome is never read: kind 1 handles the stored intent, kind 2 completes the
        // pending request, and any other kind cancels the stored future.
        switch (this.kind) {
            case 1:
                PreferenceStore.handleIntent((Intent) this.target);
                break;
            case 2:
                ((PendingRequest) this.target).completion.trySetResult(null);
                break;
            default:
                ((ScheduledFuture) this.target).cancel(false);
                break;
        }
    }

    @Override
    public Object mergeLists(Object element, Object items) {
        ListOwner owner = (ListOwner) target;
        // Pairs element with the owner's scope in one KeyedValue and maps it over every item in
        // the list.
        return Lists.mapAll((List) items, new KeyedValue(owner.scope, element));
    }

    /**
     * The AnalyticsSource argument is ignored; only target and kind are stored.
     */
    public TaskDispatcher(AnalyticsSource inputBuffer, Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public TaskDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
