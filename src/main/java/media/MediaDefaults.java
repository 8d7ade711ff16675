/*
 * Shared singletons: kind-0 callbacks, whose apply returns its input, and a default handler.
 */
package media;

import registry.DefaultHandler;

public final class MediaDefaults {
    public static final MediaCallbacks passthrough = new MediaCallbacks(0);
    public static final DefaultHandler defaultHandler = new DefaultHandler();
}
