// Stand-in: emoji2's FontRequestEmojiCompatConfig (shrunk): loader is its metadata loader.
package font;

import androidx.emoji2.text.FontRequestEmojiCompatConfig;

import emojicompat.FontMetadataLoader;

public final class FontRequestConfig {
    public final Object loader;

    public FontRequestConfig(FontRequestEmojiCompatConfig config) {
        this.loader = new FontMetadataLoader(config);
    }
}
