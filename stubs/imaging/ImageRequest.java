// Stand-in: the app's name for Picasso's RequestCreator; hands each call on to Picasso.
package imaging;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import common.BitmapCallback;

public final class ImageRequest {

    /** Picasso holds bitmap targets weakly; they are kept here until their load ends. */
    private static final Set<Target> PENDING = Collections.synchronizedSet(new HashSet<>());

    /** The request's target size. */
    public final Resizer resizer;
    /** When set, the image appears without the fade-in. */
    public boolean skipFade;

    private final RequestCreator creator;

    ImageRequest(RequestCreator creator) {
        this.creator = creator;
        this.resizer = new Resizer(creator);
    }

    /** Crops to fill the target size. */
    public ImageRequest prepare() {
        creator.centerCrop();
        return this;
    }

    /** Decodes with the RGB_565 bitmap config. */
    public ImageRequest useRgb565() {
        creator.config(Bitmap.Config.RGB_565);
        return this;
    }

    public ImageRequest placeholder(int resId) {
        creator.placeholder(resId);
        return this;
    }

    public ImageRequest error(int resId) {
        creator.error(resId);
        return this;
    }

    /** Loads into the view; the callback may be null. */
    public void into(ImageView target, Callback callback) {
        if (skipFade) {
            creator.noFade();
        }
        creator.into(target, callback);
    }

    /** Loads into the cache only. */
    public void fetch() {
        creator.fetch();
    }

    /** Loads the bitmap and hands it to the callback. */
    public void listener(BitmapCallback callback) {
        Target target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                PENDING.remove(this);
                callback.onBitmapLoaded(bitmap);
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                PENDING.remove(this);
                callback.onBitmapFailed();
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };
        PENDING.add(target);
        creator.into(target);
    }

    /** The target size of a request. */
    public static final class Resizer {
        private final RequestCreator creator;

        Resizer(RequestCreator creator) {
            this.creator = creator;
        }

        public void resize(int width, int height) {
            creator.resize(width, height);
        }
    }
}
