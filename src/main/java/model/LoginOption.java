package model;

/**
 * One entry of the login choices: the title shown and its icon.
 */
public class LoginOption {

    public final String title;
    /**
     * An Android resource id for the icon.
     */
    public final int iconRes;

    public LoginOption(String title, int iconRes) {
        this.title = title;
        this.iconRes = iconRes;
    }
}
