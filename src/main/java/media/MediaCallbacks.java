/*
 * Bundles many unrelated media, loading, codec and caching callbacks into one class. Most of its
 * methods are fixed no-ops, constants, direct calls to the platform codec list or
 * unsupported-operation throws. The kind chosen at construction changes only apply and toString;
 * every other method behaves the same for every instance. Static helpers size a bounded buffer and
 * turn a socket packet into its text form, and wrapComponents rewrites a registrar's component
 * list.
 */
package media;

import android.graphics.Bitmap;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import app.compat.ArgumentChecks;
import app.compat.ChannelQueryTask;
import app.settings.SessionPrefs;

import bitmaps.BitmapCallback;

import okio.Buffer;

import bytes.BufferFiles;

import cache.FileCache;

import codec.CodecList;

import com.google.firebase.components.ComponentRegistrar;

import components.ComponentSpec;

import core.OutputSink;
import core.SeekIndex;
import core.TrackSink;

import dialog.AttachCallback;

import encoding.ResultHandler;

import entries.KeyedEntry;

import errors.ErrorAction;

import failures.FailureException;
import failures.FailureHandler;

import functions.Mapper;

import gif.FrameLoader;
import gif.GifImage;

import handles.ResourceHandle;

import hls.MediaPlaylist;
import hls.MultivariantPlaylist;
import hls.PlaylistParser;
import hls.PlaylistParserFactory;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import loading.LoadCallback;
import loading.LoadScheduler;
import loading.Loadable;
import loading.ResponseParser;

import packets.PacketCodec;
import packets.SocketPacket;

import pool.BitmapStore;

import resources.CacheKey;
import resources.EncodeOptions;
import resources.ResourceWriter;

import source.MediaLoadable;

import streams.SizedBuffer;

import timing.TimeSource;

import tokens.TokenValue;

public final class MediaCallbacks implements TimeSource, FailureHandler, OutputSink, ResultHandler, Mapper,
        BitmapCallback, AttachCallback, ResourceWriter, PlaylistParserFactory, FileCache, CodecList, LoadCallback {
    public static MediaCallbacks identityInstance;
    /**
     * apply builds a keyed entry for 12 and returns its input for any other value; toString gives
     * a fixed name for 13.
     */
    public final int kind;

    public MediaCallbacks(int kind) {
        this.kind = kind;
    }

    public static SizedBuffer createBuffer(int size) {
        // Clamps the size to the range 4096 to 1048576: 100 becomes 4096, and 2,000,000 becomes
        // 1048576.
        int min = Math.min(1048576, Math.max(4096, size));
        return new SizedBuffer(new Buffer(), min);
    }

    public static String encodeKey(SocketPacket key) {
        // Output order is type, then an optional attachment count with a hyphen, an optional
        // namespace with a comma, an optional id, then data; for example type 2, namespace
        // "/chat", id 7 and data [1] give 2/chat,7[1].
        StringBuilder builder = new StringBuilder("" + key.type);
        int type = key.type;
        if (5 == type || 6 == type) {
            builder.append(key.attachments);
            builder.append("-");
        }
        String namespace = key.namespace;
        // A null or empty namespace and the root namespace "/" are left out.
        if (namespace != null && namespace.length() != 0 && !"/".equals(key.namespace)) {
            builder.append(key.namespace);
            builder.append(",");
        }
        int id = key.id;
        // A negative id means there is none, and it is omitted.
        if (id >= 0) {
            builder.append(id);
        }
        Object data = key.data;
        if (data != null) {
            builder.append(data);
        }
        Logger logger = PacketCodec.logger;
        // The level is checked first so the message string is built only when fine logging is on.
        if (logger.isLoggable(Level.FINE)) {
            logger.fine("encoded " + key + " as " + builder);
        }
        return builder.toString();
    }

    @Override
    public void attach(SeekIndex seekIndex) {
        throw new UnsupportedOperationException();
    }

    @Override
    public TrackSink createRenderer(int trackId, int trackType) {
        throw new UnsupportedOperationException();
    }

    @Override
    public ResponseParser defaultState() {
        // Starts from the empty multivariant playlist with no previous media playlist.
        return new PlaylistParser(MultivariantPlaylist.EMPTY, null);
    }

    @Override
    public ResponseParser createState(MultivariantPlaylist playlist, MediaPlaylist previous) {
        return new PlaylistParser(playlist, previous);
    }

    @Override
    public void onAttach(FragmentActivity target) {
    }

    @Override
    public Object apply(Object input) {
        switch (this.kind) {
            case 12:
                {
                    Object[] values = (Object[]) input;
                    KeyedEntry entry;
                    // Expects exactly a String name followed by a TokenValue; other element types
                    // fail the casts with ClassCastException.
                    if (values.length == 2) {
                        Object first = values[0];
                        Object second = values[1];
                        String name = (String) first;
                        TokenValue value = (TokenValue) second;
                        entry = new KeyedEntry(name, value);
                    } else {
                        // Any other length goes to the shared length check; if that call returns,
                        // the result is null.
                        ArgumentChecks.checkArrayLength(values.length, "Array of size 2 expected but got ");
                        entry = null;
                    }
                    return entry;
                }
            default:
                return input;
        }
    }

    @Override
    public File getFile(CacheKey info) {
        return null;
    }

    @Override
    public MediaCodecInfo getCodecInfo(int i) {
        // The index must be below getCodecCount.
        return MediaCodecList.getCodecInfoAt(i);
    }

    @Override
    public void onResult(CacheKey info, SessionPrefs prefs) {
    }

    @Override
    public boolean supportsSecureAvc(String name, String mime, MediaCodecInfo.CodecCapabilities capabilities) {
        // The capabilities are ignored; only the feature name and the MIME type decide.
        return "secure-playback".equals(name) && "video/avc".equals(mime);
    }

    @Override
    public Object rethrowException(FailureException exception) {
        try {
            // Throwing and catching routes the exception through rethrowUnchecked, so a checked
            // exception leaves unchanged without a throws clause, and nothing is ever returned.
            throw exception;
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    @Override
    public boolean isSoftwareOnly(String name, MediaCodecInfo.CodecCapabilities capabilities) {
        return false;
    }

    @Override
    public ErrorAction onLoadError(Loadable loadable, long position, long length, IOException exception, int errorCount) {
        MediaLoadable mediaLoadable = (MediaLoadable) loadable;
        // The same default action is returned whatever the error or error count.
        return LoadScheduler.DEFAULT_ERROR_ACTION;
    }

    @Override
    public void onLoadStarted(Loadable loadable, long position, long length, int errorCount) {
    }

    @Override
    public void onLoadCompleted(Loadable loadable, long position, long length) {
        MediaLoadable mediaLoadable = (MediaLoadable) loadable;
    }

    @Override
    public long now() {
        // Wall-clock time, which can jump if the system clock changes.
        return System.currentTimeMillis();
    }

    @Override
    public int getCodecCount() {
        return MediaCodecList.getCodecCount();
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public boolean encodeGif(Object resource, File file, EncodeOptions options) {
        GifImage drawable = (GifImage) ((ResourceHandle) resource).get();
        try {
            // Writes the GIF's original bytes as loaded, through a read-only view of the decoder's
            // buffer, rather than re-encoding frames.
            BufferFiles.write(((FrameLoader) drawable.state.frameLoader).decoder.data.asReadOnlyBuffer(), file);
            return true;
        } catch (IOException e) {
            // Level 5 is Log.WARN, so the warning appears only when that tag allows it; the method
            // reports false either way.
            if (Log.isLoggable("GifEncoder", 5)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e);
            }
            return false;
        }
    }

    public List wrapComponents(ComponentRegistrar registrar) {
        ArrayList list = new ArrayList<>();
        // Keeps the original order. Each named component is rebuilt with every field unchanged
        // except its factory, which becomes a ChannelQueryTask wrapping the original spec; unnamed
        // components pass through as they are.
        for (ComponentSpec component : (List<ComponentSpec>) registrar.getComponents()) {
            String name = component.name;
            if (name != null) {
                ChannelQueryTask factory = new ChannelQueryTask(3, name, component);
                component = new ComponentSpec(name, component.interfaces, component.dependencies,
                        component.instantiation, component.type, factory, component.published);
            }
            list.add(component);
        }
        return list;
    }

    @Override
    public void release() {
    }

    @Override
    public String toString() {
        switch (kind) {
            case 13:
                return "IdentityFunction";
            default:
                return super.toString();
        }
    }

    @Override
    public void setBitmap(Bitmap bitmap, BitmapStore pool) {
    }

    @Override
    public int getEncoderVersion(EncodeOptions options) {
        return 1;
    }

    @Override
    public void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onLoadCanceled(Loadable loadable, long position, long length, boolean released) {
        MediaLoadable mediaLoadable = (MediaLoadable) loadable;
    }

    /**
     * The first argument is ignored.
     */
    public MediaCallbacks(Object unused, int kind) {
        this.kind = kind;
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T erases to Throwable, so the cast never fails at runtime and the original exception
        // object is the one thrown.
        throw (T) thrown;
    }
}
