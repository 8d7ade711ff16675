package model;

/**
 * One entry of the settings list: its label and icon.
 */
public class SettingItem {

    public final String title;
    public final int icon;

    /**
     * icon is kept as the int given; this class does not check it.
     */
    public SettingItem(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }
}
