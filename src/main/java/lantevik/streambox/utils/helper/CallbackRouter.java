package lantevik.streambox.utils.helper;

import cache.TableWriter;

import java.io.IOException;

/**
 * Chooses which table's rows PreferenceHelper writes during refreshCache: 0 is live, 1 is series,
 * and any other value is movie, as the importers pass them.
 */
public final class CallbackRouter {

    public final int type;
    public final PreferenceHelper target;

    public CallbackRouter(PreferenceHelper helper, int type) {
        this.type = type;
        this.target = helper;
    }

    public final void write(TableWriter writer) throws IOException {
        switch (type){
            case 0 -> target.writeLiveRows(new SqlInserter(writer));
            case 1 -> target.writeSeriesRows(new SqlInserter(writer));
            default -> target.writeMovieRows(new SqlInserter(writer));
        }
    }
}
