// Stand-in: Glide's GifDrawable under its shrunk name, in the shape the GIF encoder reads
// (state.frameLoader); the bytes are the served GifDrawable's buffer.
package gif;

import com.bumptech.glide.load.resource.gif.GifDrawable;

public final class GifImage {

    /** The drawable's state; frameLoader is a FrameLoader. */
    public static final class State {
        public final Object frameLoader;

        public State(Object frameLoader) {
            this.frameLoader = frameLoader;
        }
    }

    public final State state;

    public GifImage(GifDrawable drawable) {
        this.state = new State(new FrameLoader(drawable.getBuffer()));
    }
}
