// Stand-in: the default transition of a Glide context: none (Glide's NoTransition factory).
package q6;

import com.bumptech.glide.request.transition.NoTransition;
import com.bumptech.glide.request.transition.TransitionFactory;

public final class DefaultOptions {
    public static final TransitionFactory<Object> DEFAULT = NoTransition.getFactory();

    private DefaultOptions() {
    }
}
