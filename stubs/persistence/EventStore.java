// Stand-in: transport-runtime's SQLiteEventStore (shrunk), read only by dispatcher cases that
// nothing creates: its clock, its database and its stored queries.
package persistence;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import stats.Operation;
import transport.TransportContext;

public abstract class EventStore {

    public interface Clock {
        long getTime();
    }

    public Clock clock;

    public abstract SQLiteDatabase getDatabase();

    public abstract List<TransportContext> query(Operation operation);
}
