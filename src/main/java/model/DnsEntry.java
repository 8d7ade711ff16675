package model;

/**
 * A named server address offered at sign-in (or refused, when it stands in the blacklist).
 */
public class DnsEntry {

    public final String name;
    public final String url;

    /**
     * Both values are stored as given, without trimming or checks.
     */
    public DnsEntry(String name, String url) {
        this.name = name;
        this.url = url;
    }
}
