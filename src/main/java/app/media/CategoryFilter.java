package app.media;

import java.util.ArrayList;
import java.util.List;

/** The control categories a route provider publishes its routes for. */
public final class CategoryFilter {

    public final List<String> categories;

    public CategoryFilter(List<String> categories) {
        this.categories = new ArrayList<>(categories);
    }
}
