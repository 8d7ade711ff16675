package persistence;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import stats.Operation;
import transport.TransportContext;

/** Events waiting for upload, their destinations, and counts of dropped events. */
public final class EventStore extends SQLiteOpenHelper {

    /** The time source used for upload stamps. */
    public interface Clock {
        long getTime();
    }

    public final Clock clock;

    public EventStore(Context context, Clock clock) {
        super(context, "com.google.android.datatransport.events", null, 1);
        this.clock = clock;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL, priority INTEGER NOT NULL, extras BLOB)");
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER NOT NULL, payload BLOB NOT NULL, num_attempts INTEGER NOT NULL DEFAULT 0)");
        db.execSQL("CREATE TABLE log_event_dropped (log_source TEXT NOT NULL, reason INTEGER NOT NULL, events_dropped_count BIGINT NOT NULL, PRIMARY KEY(log_source, reason))");
        db.execSQL("CREATE TABLE global_log_event_state (last_metrics_upload_ms BIGINT PRIMARY KEY)");
        db.execSQL("INSERT INTO global_log_event_state VALUES (" + System.currentTimeMillis() + ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public SQLiteDatabase getDatabase() {
        return getWritableDatabase();
    }

    /** Runs a stored query. Operation 10 lists the destinations that have events waiting. */
    public List<TransportContext> query(Operation operation) {
        List<TransportContext> contexts = new ArrayList<>();
        if (operation.code != 10) {
            return contexts;
        }
        try (Cursor cursor = getDatabase().rawQuery(
                "SELECT DISTINCT t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", null)) {
            while (cursor.moveToNext()) {
                contexts.add(new TransportContext(cursor.getLong(0), cursor.getString(1), cursor.getInt(2), cursor.getBlob(3)));
            }
        }
        return contexts;
    }
}
