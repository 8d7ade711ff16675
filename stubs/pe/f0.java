// Stand-in: the shrunk name of Picasso's RequestCreator; hands each call on to Picasso.
package pe;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.RequestCreator;

public final class f0 {

    /** The request's target size. */
    public final Size b;
    /** When set, the image appears without the fade-in. */
    public boolean c;

    private final RequestCreator creator;

    f0(RequestCreator creator) {
        this.creator = creator;
        this.b = new Size(creator);
    }

    /** Crops to fill the target size. */
    public f0 a() {
        creator.centerCrop();
        return this;
    }

    /** Decodes with the RGB_565 bitmap config. */
    public f0 b() {
        creator.config(Bitmap.Config.RGB_565);
        return this;
    }

    /** Placeholder shown while loading. */
    public f0 i(int resId) {
        creator.placeholder(resId);
        return this;
    }

    /** Image shown when the load fails. */
    public f0 d(int resId) {
        creator.error(resId);
        return this;
    }

    /** Loads into the view; the callback may be null. */
    public void g(ImageView target, Callback callback) {
        if (c) {
            creator.noFade();
        }
        creator.into(target, callback);
    }

    /** Loads into the cache only. */
    public void e() {
        creator.fetch();
    }

    /** The target size of a request. */
    public static final class Size {
        private final RequestCreator creator;

        Size(RequestCreator creator) {
            this.creator = creator;
        }

        public void a(int width, int height) {
            creator.resize(width, height);
        }
    }
}
