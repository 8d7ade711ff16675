// Stand-in: androidx mediarouter's control category filter of a route provider (shrunk), which no
// registry here serves.
package app.media;

import java.util.ArrayList;
import java.util.List;

public final class CategoryFilter {

    public final List<String> categories;

    public CategoryFilter(List<String> categories) {
        this.categories = new ArrayList<>(categories);
    }
}
