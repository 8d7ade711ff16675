// Stand-in: emoji2's FontRequestMetadataLoader (shrunk): executor, guarded by lock, is where the
// font is fetched. The served config's own loader does the fetch; emoji2 keeps that loader
// protected, so it is reached by reflection.
package emojicompat;

import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;

import java.lang.reflect.Method;
import java.util.concurrent.Executor;

public final class FontMetadataLoader implements MetadataLoader {
    public final Object lock = new Object();
    /** Guarded by lock. */
    public Executor executor;
    private final FontRequestEmojiCompatConfig config;

    public FontMetadataLoader(FontRequestEmojiCompatConfig config) {
        this.config = config;
    }

    @Override
    public void load(LoadCallbackAdapter callback) {
        synchronized (lock) {
            config.setLoadingExecutor(executor);
        }
        try {
            Method loader = EmojiCompat.Config.class.getDeclaredMethod("getMetadataRepoLoader");
            loader.setAccessible(true);
            ((EmojiCompat.MetadataRepoLoader) loader.invoke(config)).load(callback);
        } catch (ReflectiveOperationException e) {
            callback.onFailed(e);
        }
    }
}
