package model;

/**
 * A link offered on the player-choice screen: its title, where it leads ("whatsapp",
 * "telegram", ...) and the data that goes with it (number, user name or address).
 */
public class SelectPage {

    public final String title;
    public final String redirectType;
    public final String pageData;

    /**
     * All three values are stored as given; nothing here checks them against the link kinds.
     */
    public SelectPage(String title, String redirectType, String pageData) {
        this.title = title;
        this.redirectType = redirectType;
        this.pageData = pageData;
    }
}
