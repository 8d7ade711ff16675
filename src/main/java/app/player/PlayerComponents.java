package app.player;

import android.content.Context;

import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.extractor.DefaultExtractorsFactory;

/** Builds the renderers and extractors the live preview player is made from. */
public final class PlayerComponents {

    private PlayerComponents() {
    }

    /**
     * With hardware decoding off, software (extension) decoders are preferred where present; either
     * way a decoder that fails to start falls back to the next one.
     */
    public static DefaultRenderersFactory createRenderersFactory(Context context, boolean hardwareDecoding) {
        return new DefaultRenderersFactory(context)
                .setEnableDecoderFallback(true)
                .setExtensionRendererMode(hardwareDecoding
                        ? DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON
                        : DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER);
    }

    public static DefaultExtractorsFactory createExtractorsFactory() {
        return new DefaultExtractorsFactory();
    }
}
