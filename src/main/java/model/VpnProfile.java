package model;

/**
 * One saved OpenVPN profile. The list of profiles is stored as JSON through Gson, so these field
 * names are the stored keys. An empty id marks a profile that was not complete.
 */
public class VpnProfile {

    /**
     * Renaming a field changes its stored JSON key, so profiles saved earlier would read that
     * value as missing.
     */
    public final String id;
    public final String name;
    public final String username;
    public final String password;
    /** The text of the .ovpn configuration. */
    public final String config;
    /** Where the configuration came from (a file or a URL). */
    public final String source;

    public VpnProfile(String id, String name, String username, String password, String config, String source) {
        this.id = id;
        this.name = name;
        this.username = username;
        this.password = password;
        this.config = config;
        this.source = source;
    }
}
