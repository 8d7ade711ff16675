package models;

/**
 * One row of a settings or clear-data menu: its title and icon.
 */
public class MenuItem2 {

    public final String title;
    public final int iconRes;

    public MenuItem2(String title, int iconRes) {
        this.title = title;
        this.iconRes = iconRes;
    }
}
