package model;

import java.io.Serializable;

/**
 * One movie of a list, row or slider. The adapters read the same values under several names:
 * name/title, id/streamId, icon/imageUrl/poster/cover, catId/categoryId.
 */
public class BannerItem implements Serializable {

    public final String name;
    public final String title;
    public final String id;
    public final String streamId;
    public final String icon;
    public final String imageUrl;
    public final String poster;
    public final String cover;
    public final String rating;
    /** Date the movie was added to the panel; empty when unknown. */
    public final String added;
    public final String catId;
    public final String categoryId;

    /**
     * Every alias holds the same reference and all fields are final, so the aliases can never
     * differ.
     */
    public BannerItem(String name, String id, String icon, String rating, String added, String catId) {
        this.name = name;
        this.title = name;
        this.id = id;
        this.streamId = id;
        this.icon = icon;
        this.imageUrl = icon;
        this.poster = icon;
        this.cover = icon;
        this.rating = rating;
        this.added = added;
        this.catId = catId;
        this.categoryId = catId;
    }
}
