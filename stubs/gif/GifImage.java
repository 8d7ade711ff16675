// Stand-in: an animated GIF drawable; hands on Glide's GifDrawable and its encoded bytes.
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

    public final GifDrawable drawable;
    public final State state;

    public GifImage(GifDrawable drawable) {
        this.drawable = drawable;
        this.state = new State(new FrameLoader(drawable.getBuffer()));
    }
}
