package model;

import java.io.Serializable;

/**
 * One series as shown on a poster card: the fields of the series tables (name, series_id, cover,
 * rating) and the category it was listed under.
 */
public class MovieBannerItem implements Serializable {

    public final String name;
    public final String seriesId;
    public final String cover;
    public final String rating;
    public final String categoryId;

    /**
     * Stored as given; rating stays text as in the series tables.
     */
    public MovieBannerItem(String name, String seriesId, String cover, String rating, String categoryId) {
        this.name = name;
        this.seriesId = seriesId;
        this.cover = cover;
        this.rating = rating;
        this.categoryId = categoryId;
    }
}
