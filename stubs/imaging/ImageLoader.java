// Stand-in: the app's name for Picasso's entry point; hands requests on to Picasso.
package imaging;

import com.squareup.picasso.Picasso;

public final class ImageLoader {

    private static ImageLoader instance;

    private final Picasso picasso;

    private ImageLoader(Picasso picasso) {
        this.picasso = picasso;
    }

    /** The shared loader over {@link Picasso#get()}. */
    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader(Picasso.get());
        }
        return instance;
    }

    /** Starts a request for the given URL. */
    public ImageRequest load(String url) {
        return new ImageRequest(picasso.load(url));
    }
}
