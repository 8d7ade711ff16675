/*
 * Bridges one object to many callback interfaces. Each instance holds a target and a kind, and
 * every method casts target to the type it needs, so a router must be built with the target that
 * matches the callback it is used as, or the cast throws ClassCastException. The media-side
 * methods wrap player pieces: an extractors factory, track selector parameters, a NAL reader's
 * outputs, and a subtitle writer or list builder. The UI-side methods forward to activities,
 * adapters, preferences or a Runnable. uploadBatch is a separate blocking HTTP POST that gzips a
 * JSON-encoded batch and maps the outcome to a BackendResponse.
 */
package app.handlers;

import android.content.ClipData;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.source.BundledExtractorsAdapter;
import androidx.media3.exoplayer.source.ProgressiveMediaExtractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.palette.graphics.Palette;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import app.adapter.EpgTimelineAdapter;
import app.adapter.MovieViewHolder;
import app.callbacks.Dismissable;
import app.callbacks.Reloadable;
import app.callbacks.StringCallback;
import app.epg.EpgScrollListener;
import app.media.MultiCallback;
import app.settings.SessionPrefs;
import auth.ListenerRegistrar;
import auth.ServerListener;
import auth.UpdateCallback;
import auth.UpdateInfo;
import auth.UpdateResultListener;
import androidx.media3.common.util.ParsableByteArray;
import bytes.TimedBufferConsumer;
import androidx.media3.extractor.CeaUtil;
import com.google.common.collect.ImmutableList;
import content.ContentPayloadBuilder;
import content.LegacyContentPayloadBuilder;
import content.ViewContentCompat;
import encoding.EncodeException;
import androidx.media3.common.TrackGroup;
import http.BackendResponse;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import json.JsonEncoderSettings;
import json.JsonObjectWriter;
import common.LoginResult;
import reporting.BatchedRequest;
import reporting.UploadResponse;
import serialization.EncoderHolder;
import androidx.media3.common.util.Consumer;
import subtitle.CueSample;
import subtitle.SubtitleWriter;
import androidx.media3.extractor.text.CuesWithTiming;
import textcodec.CueSerializer;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import tracks.TrackCandidate;
import tracks.TrackFactory;
import transport.UploadBackend;
import video.NalStreamReader;

import lantevik.streambox.activity.EPGOneActivity;
import lantevik.streambox.activity.ui.VibeUIActivity;
import lantevik.streambox.utils.view.SyncHorizontalScrollView;

import org.json.JSONObject;
import androidx.media3.common.C;

public final class ActionRouter implements Dismissable, EpgScrollListener, Reloadable, StringCallback, Consumer, TrackFactory, UpdateResultListener, ListenerRegistrar, TimedBufferConsumer, ProgressiveMediaExtractor.Factory, Palette.PaletteAsyncListener {

    /**
     * Chooses the branch in onGenerated and accept; every other method ignores it.
     */
    public final int kind;
    /**
     * Cast in each method to the type that method expects, with no null or type check first.
     */
    public final Object target;

    public ActionRouter(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /** Kind 7: the players' progressive sources read through the wrapped extractors factory. */
    @Override
    public ProgressiveMediaExtractor createProgressiveMediaExtractor(PlayerId playerId) {
        // A new adapter is made on every call, and each one shares the same wrapped factory.
        return new BundledExtractorsAdapter((ExtractorsFactory) this.target);
    }

    /**
     * Hands IME-supplied content (multiCallback.object, an InputContentInfoCompat) to the edit
     * text held in target. It returns false when the permission request fails; otherwise it
     * returns true only if receiveContent returns null. kind is not used here.
     */
    public boolean commitContent(MultiCallback multiCallback, int flags, Bundle bundle) {
        AppCompatEditText editText = (AppCompatEditText) this.target;
        // On API 25 and later, with bit 1 of flags set, permission is requested before the content
        // is used, and the unwrapped info is added to the extras under the androidx key.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 && (flags & 1) != 0) {
            try {
                ((InputContentInfoCompat) multiCallback.object).requestPermission();
            } catch (Exception e2) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e2);
                return false;
            }
            Parcelable parcelable = (Parcelable) ((InputContentInfoCompat) multiCallback.object).unwrap();
            // The caller's bundle is copied rather than changed, and a null one becomes a new
            // empty bundle.
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }
        ClipData clipData = new ClipData(((InputContentInfoCompat) multiCallback.object).getDescription(), new ClipData.Item(((InputContentInfoCompat) multiCallback.object).getContentUri()));
        ContentPayloadBuilder builder;
        // API 31 and later use the builder constructor; older levels fill the legacy builder's
        // fields. Both paths get the same clip and source value 2.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            builder = new ContentPayloadBuilder(clipData, 2);
        } else {
            LegacyContentPayloadBuilder legacyBuilder = new LegacyContentPayloadBuilder();
            builder = legacyBuilder;
            legacyBuilder.clip = clipData;
            legacyBuilder.source = 2;
        }
        builder.setLinkUri(((InputContentInfoCompat) multiCallback.object).getLinkUri());
        builder.setExtras(bundle);
        return ViewContentCompat.receiveContent(editText, builder.build()) == null;
    }

    /**
     * Kinds 3 (banner rows) and 4 (series banner rows): the poster's dark muted swatch, or its
     * vibrant one when there is none, fades in from the top as the row's background; with
     * neither swatch the row keeps its background.
     */
    @Override
    public void onGenerated(Palette palette) {
        switch (kind) {
            case 3:
            case 4:
                // A null palette leaves the background untouched, the same as a missing swatch.
                if (palette == null) return;
                Palette.Swatch swatch = palette.getDarkMutedSwatch();
                if (swatch == null) swatch = palette.getVibrantSwatch();
                if (swatch == null) return;
                MovieViewHolder holder = (MovieViewHolder) this.target;
                holder.itemView.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                        new int[]{Color.TRANSPARENT, swatch.getRgb()}));
                return;
        }
    }

    @Override
    public void register(ServerListener serverListener) {
        // Delivers the stored JSON to the listener at once, on the calling thread.
        serverListener.onData((JSONObject) this.target);
    }

    @Override
    public void accept(Object obj) {
        // Kind 15 turns each cue batch into a serialized sample for the subtitle writer; any other
        // kind treats target as a list builder and appends the batch unchanged.
        switch (kind) {
            case 15:
                SubtitleWriter writer = (SubtitleWriter) this.target;
                CuesWithTiming timedCues = (CuesWithTiming) obj;
                long startTimeUs = timedCues.startTimeUs;
                ImmutableList cues = timedCues.cues;
                byte[] encoded = CueSerializer.serialize(timedCues.durationUs, cues);
                CueSample sample = new CueSample(startTimeUs, encoded);
                // The sample is always kept in writer.samples, whether or not it is also written
                // now.
                writer.samples.add(sample);
                long seekTimeUs = writer.seekTimeUs;
                // Long.MIN_VALUE + 1 marks an unset limit
                if (seekTimeUs == C.TIME_UNSET || timedCues.endTimeUs >= seekTimeUs) {
                    writer.writeSample(sample);
                    return;
                }
                return;
        }
        ((ImmutableList.Builder) this.target).add((CuesWithTiming) obj);
    }

    @Override
    public void onEpgScroll(int position, SyncHorizontalScrollView view) {
        // target must be an EpgTimelineAdapter whose listener holds the EPGOneActivity. The
        // position is passed on unchanged, together with the view that scrolled.
        EPGOneActivity activity = (EPGOneActivity) ((EpgTimelineAdapter) this.target).listener.object;
        activity.syncScrollTo(position, view);
    }

    /**
     * The received string is ignored; any value just refreshes the PIN boxes.
     */
    @Override
    public void onValue(String value) {
        ((SessionPrefs) this.target).updatePinBoxes();
    }

    /**
     * Puts the VibeUIActivity in target back on its first page and then rebuilds it with
     * recreate().
     */
    @Override
    public void dismiss() {
        VibeUIActivity vibeUiActivity = (VibeUIActivity) this.target;
        vibeUiActivity.viewPager.setCurrentItem(0);
        vibeUiActivity.recreate();
    }

    @Override
    public void applyTrack(long id, ParsableByteArray track) {
        // id is passed as the presentation time, and the caption data in the buffer goes to the
        // NAL reader's outputs.
        CeaUtil.consume(id, track, ((NalStreamReader) this.target).outputs);
    }

    @Override
    public ImmutableList createTracks(int types, TrackGroup group, int[] indices) {
        DefaultTrackSelector.Parameters defaultTrackSelectorParams = (DefaultTrackSelector.Parameters) this.target;
        ImmutableList.Builder builder = ImmutableList.builder();
        for (int i = 0; i < group.length; i++) {
            builder.add(new TrackCandidate(types, group, i, defaultTrackSelectorParams, indices[i]));
        }
        return builder.build();
    }

    @Override
    public void reload() {
        ((Runnable) this.target).run();
    }

    @Override
    public void onResult(LoginResult loginResult) {
        UpdateCallback callback = (UpdateCallback) this.target;
        // The message counts as an error only when the error flag is set; with the flag clear, the
        // same field may hold the update payload.
        Object errorMessage = loginResult.error ? loginResult.message : null;
        JSONObject jSONObject;
        // An update is reported only with no error, no failure flag and a "message" object in the
        // answer; every other case passes null to the callback.
        if (errorMessage == null && !loginResult.failed && loginResult.message instanceof JSONObject) {
            jSONObject = (JSONObject) loginResult.message;
        } else {
            jSONObject = null;
        }
        callback.onUpdateChecked(jSONObject != null ? new UpdateInfo(jSONObject) : null);
    }

    /**
     * Posts a gzipped JSON batch to the URL in request.payload and blocks until the answer is
     * read. request.target, if set, is sent as the API key, and request.source is the
     * BatchedRequest body. Failures while writing become status codes, but a failure while reading
     * the status or body propagates as IOException.
     */
    public BackendResponse uploadBatch(SessionPrefs request) throws IOException {
        UploadBackend backend = (UploadBackend) this.target;
        URL api = (URL) request.payload;
        String tag = com.bumptech.glide.d_2.m("CctTransportBackend");

        if (Log.isLoggable(tag, 4)) {
            Log.i(tag, String.format("Making request to: %s", api));
        }

        HttpURLConnection conn = (HttpURLConnection) api.openConnection();
        // The connect timeout is fixed at 30 seconds; the read timeout comes from the backend.
        conn.setConnectTimeout(30000);
        conn.setReadTimeout(backend.readTimeout);
        conn.setDoOutput(true);
        // Redirects are not followed here; a 301, 302 or 307 goes back to the caller with its
        // Location.
        conn.setInstanceFollowRedirects(false);
        conn.setRequestMethod("POST");
        conn.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.9"));
        conn.setRequestProperty("Content-Encoding", "gzip");
        conn.setRequestProperty("Content-Type", "application/json");
        conn.setRequestProperty("Accept-Encoding", "gzip");
        if (request.target != null) conn.setRequestProperty("X-Goog-Api-Key", (String) request.target);

        // Closing the gzip stream at the end of this block writes its trailer, so the whole body
        // is sent before the response code is read.
        try (OutputStream str = conn.getOutputStream();
             OutputStream stream = new GZIPOutputStream(str)) {
            EncoderHolder transformer = backend.encoder;
            BatchedRequest body = (BatchedRequest) request.source;
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(stream));
            JsonEncoderSettings settings = (JsonEncoderSettings) transformer.settings;
            JsonObjectWriter streamWriter = new JsonObjectWriter(writer, settings.objectEncoders, settings.valueEncoders, settings.fallbackEncoder, settings.ignoreNulls);
            streamWriter.write(body);
            streamWriter.finish();
            streamWriter.jsonWriter.flush();
        } catch (ConnectException | UnknownHostException e) {
            com.bumptech.glide.d_2.k("CctTransportBackend", "Couldn't open connection, returning with 500", e);
            return new BackendResponse(500, null, 0L);
        } catch (EncodeException | IOException e) {
            com.bumptech.glide.d_2.k("CctTransportBackend", "Couldn't encode request, returning with 400", e);
            return new BackendResponse(400, null, 0L);
        }

        int responseCode = conn.getResponseCode();
        String statusTag = com.bumptech.glide.d_2.m("CctTransportBackend");

        if (Log.isLoggable(statusTag, 4)) {
            Log.i(statusTag, String.format("Status Code: %d", responseCode));
        }

        com.bumptech.glide.d_2.j("CctTransportBackend", "Content-Type: %s", conn.getHeaderField("Content-Type"));
        com.bumptech.glide.d_2.j("CctTransportBackend", "Content-Encoding: %s", conn.getHeaderField("Content-Encoding"));

        // For example, 307 returns the Location URL, 404 returns 404 with no URL and zero delay,
        // and only 200 reads the body.
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            if (responseCode != 200) {
                return new BackendResponse(responseCode, null, 0L);
            }

            try (InputStream input = conn.getInputStream();
                 InputStream str = "gzip".equals(conn.getHeaderField("Content-Encoding")) ? new GZIPInputStream(input) : input) {
                // nextRequestDelay is the only value taken from the parsed body.
                long nextRequestDelay = UploadResponse.parse(new BufferedReader(new InputStreamReader(str))).nextRequestDelay;
                return new BackendResponse(responseCode, null, nextRequestDelay);
            }
        } else {
            String location = conn.getHeaderField("Location");
            return new BackendResponse(responseCode, new URL(location), 0L);
        }
    }
}
