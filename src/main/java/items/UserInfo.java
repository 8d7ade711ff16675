package items;

/**
 * The "user_info" object of the server's login answer (player_api.php with username and
 * password): the account as the server sees it. Values are kept as sent, as text.
 */
public final class UserInfo {

    public final String username;
    public final String password;
    public final String message;
    public final String status;
    /**
     * The expiry date and both connection counts are raw text from the server. Parse them before
     * comparing or doing arithmetic.
     */
    public final String expDate;
    public final String activeCons;
    public final String maxConnections;

    public UserInfo(String username, String password, String message, String status, String expDate,
                    String activeCons, String maxConnections) {
        this.username = username;
        this.password = password;
        this.message = message;
        this.status = status;
        this.expDate = expDate;
        this.activeCons = activeCons;
        this.maxConnections = maxConnections;
    }
}
