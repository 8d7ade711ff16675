// Stand-in: frame source of an animated GIF; its decoder holds the GIF's bytes (Glide's GifDrawable buffer).
package gif;

import java.nio.ByteBuffer;

public final class FrameLoader {

    /** The GIF decoder; data is the encoded GIF. */
    public static final class Decoder {
        public final ByteBuffer data;

        public Decoder(ByteBuffer data) {
            this.data = data;
        }
    }

    public final Decoder decoder;

    public FrameLoader(ByteBuffer data) {
        this.decoder = new Decoder(data);
    }
}
