// Stand-in: the image loading engine of a Glide context; hands the work on to Glide's Engine.
package g2;

import com.bumptech.glide.load.engine.Engine;

public final class Dispatcher {
    public final Engine engine;

    public Dispatcher(Engine engine) {
        this.engine = engine;
    }
}
