package items;

import java.io.Serializable;
import java.util.ArrayList;

import model.BannerItem;

/**
 * One row of the movie home screen: a category (type "data") or the slider (type "slider") with
 * the banner items it shows.
 */
public final class MovieItem implements Serializable {

    public final String id;
    public final String title;
    public final String type;
    /**
     * Starts empty and is filled after construction. The list is final; only its contents change.
     */
    public final ArrayList<BannerItem> items = new ArrayList<>();

    public MovieItem(String id, String title, String type) {
        this.id = id;
        this.title = title;
        this.type = type;
    }
}
