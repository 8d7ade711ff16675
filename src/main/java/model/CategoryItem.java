package model;

/**
 * One category of live channels, movies or series. The id doubles as the key for the fixed
 * categories ("01" favourites, "02" recently watched, "03" recently added, "04" recommended).
 */
public class CategoryItem {

    /**
     * Compared as text, so "01" and "1" are different keys.
     */
    public final String id;
    public final String name;
    /** Number of entries in the category; below 0 while not counted, and then not shown. */
    public int count = -1;
    public boolean hidden;
    public boolean locked;

    /**
     * count starts at -1, so a new category shows no count until one is set.
     */
    public CategoryItem(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
