package stats;

/** Something that reports analytics events, identified by name. */
public final class AnalyticsSource {
    public final String name;

    public AnalyticsSource(String name) {
        this.name = name;
    }
}
