// Stand-in: a media3 analytics event source (shrunk); only its type is read.
package stats;

public final class AnalyticsSource {
    public final String name;

    public AnalyticsSource(String name) {
        this.name = name;
    }
}
