// Stand-in: default request options of a Glide context; Glide's RequestOptions with a locked flag (E).
package o6;

public final class RequestOptions extends com.bumptech.glide.request.RequestOptions {
    /** Set once the options are shared, after which they must not change. */
    public boolean E;
}
