// Stand-in: the shrunk name of Picasso's entry point; hands requests on to Picasso.
package pe;

import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public final class z_2 {

    private static z_2 instance;

    private final Picasso picasso;

    private z_2(Picasso picasso) {
        this.picasso = picasso;
    }

    /** The shared loader over {@link Picasso#get()}. */
    public static synchronized z_2 d() {
        if (instance == null) {
            instance = new z_2(Picasso.get());
        }
        return instance;
    }

    /** Starts a request for the given URL. */
    public f0 e(String path) {
        return new f0(picasso.load(path));
    }

    /** Cancels any pending load into the view. */
    public void a(ImageView view) {
        picasso.cancelRequest(view);
    }
}
