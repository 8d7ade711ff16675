/*
 * Keeps a local SQLite cache of live, movie and series rows, each table paired with a row in
 * cache_meta holding the stamp of the data it contains. isCached compares a caller's stamp against
 * an in-memory copy of cache_meta, which is loaded from disk on first use. refreshCache clears one
 * table and its stamp, has a CallbackRouter write fresh rows through a TableWriter, rebuilds the
 * indexes and stores the new stamp, all inside one transaction. The static stamp map, its loaded
 * flag and the refresh lock are shared by every instance.
 */
package lantevik.streambox.utils.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.os.SystemClock;

import app.ui.AppUtils;

import cache.TableWriter;

import java.util.HashMap;
import java.util.Random;

/** SQLite cache of live, movie and series rows with a refresh stamp per type. */
public final class CacheDatabase extends SQLiteOpenHelper {

    /** Serializes refreshCache calls. */
    public static final Object LOCK = new Object();

    /** Cache of refresh stamps so validity checks skip the disk. */
    public static final HashMap<String, Long> cachedStamps = new HashMap<>();
    /**
     * Set only after loadStamps reads cache_meta without error; while it stays false, each
     * isCached call tries the load again.
     */
    public static boolean stampsLoaded = false;

    public CacheDatabase(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS cache_meta (type TEXT PRIMARY KEY, stamp INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS live (idx INTEGER, cat_id TEXT, name TEXT, item_id TEXT, icon TEXT, sid INTEGER, adult INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS movie (idx INTEGER, cat_id TEXT, name TEXT, item_id TEXT, icon TEXT, rating TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS series (idx INTEGER, cat_id TEXT, name TEXT, item_id TEXT, icon TEXT, rating TEXT)");

        createIndexes(db,"live");
        createIndexes(db,"movie");
        createIndexes(db,"series");
    }

    /**
     * An upgrade discards every cached table and stamp and recreates them empty, so all cached
     * data has to be fetched again.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS cache_meta");
        db.execSQL("DROP TABLE IF EXISTS live");
        db.execSQL("DROP TABLE IF EXISTS movie");
        db.execSQL("DROP TABLE IF EXISTS series");
        onCreate(db);
    }

    /**
     * Index names come from the table name; for example, type movie gives idx_movie_cat on
     * (cat_id, idx), and live also gets idx_live_sid. The type is concatenated into the SQL, so it
     * must be one of the three table names.
     */
    public static void createIndexes(SQLiteDatabase db,String type) {
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_" + type + "_cat ON " + type + " (cat_id, idx)");
        if ("live".equals(type)) {
            db.execSQL("CREATE INDEX IF NOT EXISTS idx_live_sid ON live (sid)");
        }
    }

    /**
     * refreshCache drops the indexes before the bulk insert so SQLite does not update them row by
     * row, then rebuilds them once afterwards.
     */
    public static void dropIndexes(SQLiteDatabase db, String type) {
        db.execSQL("DROP INDEX IF EXISTS idx_" + type + "_cat");
        if ("live".equals(type)) db.execSQL("DROP INDEX IF EXISTS idx_live_sid");
    }

    /** @return per-category row counts for the table. */
    public final HashMap<String, Integer> countByCategory(String type) {
        HashMap<String, Integer> out = new HashMap<>();
        try (Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT cat_id, COUNT(*) FROM " + type + " GROUP BY cat_id", null)) {
            while (cursor.moveToNext()) out.put(cursor.getString(0), cursor.getInt(1));
        } catch (Exception e) { Random random = AppUtils.random; }
        return out;
    }

    /** @return true if the cached data for {@code type} carries the same stamp (no reload needed). */
    public final boolean isCached(long stamp, String type) {
        // A stamp of 0 is never treated as cached, so the caller always reloads in that case.
        if (stamp == 0L) return false;
        synchronized (cachedStamps) {
            if (!stampsLoaded) loadStamps();
            Long cached = cachedStamps.get(type);
            // The Long is unboxed before comparing, so equal stamp values match even when they are
            // distinct objects.
            return cached != null && cached == stamp;
        }
    }

    public final void loadStamps() {
        // isCached calls this while holding the cachedStamps lock, so only one thread fills the
        // shared map.
        try (Cursor cursor = getReadableDatabase().query("cache_meta", new String[]{"type", "stamp"}, null, null, null, null, null)) {
            while (cursor.moveToNext()) cachedStamps.put(cursor.getString(0), cursor.getLong(1));
            stampsLoaded = true;
        } catch (Exception e) { Random random = AppUtils.random; }
    }

    /** Atomically rebuild one cache table + its meta stamp. */
    public final boolean refreshCache(String type, long stamp, lantevik.streambox.utils.helper.CallbackRouter router) {
        if (stamp == 0L) return false;
        // LOCK keeps two refreshes from interleaving their deletes and inserts. The in-memory
        // stamp is removed first, so isCached reports false while the table is being rebuilt.
        synchronized (LOCK) {
            synchronized (cachedStamps) { cachedStamps.remove(type); }

            SystemClock.elapsedRealtime();
            SQLiteDatabase db = getWritableDatabase();
            TableWriter writer = null;
            // The delete, the rewrite and the new stamp form one unit. If the router throws,
            // endTransaction runs without setTransactionSuccessful and rolls everything back,
            // leaving the old rows and stamp on disk while the in-memory stamp stays removed.
            db.beginTransactionNonExclusive();

            boolean ok = false;
            try {
                db.delete("cache_meta", "type=?", new String[]{type});
                db.delete(type, null, null);
                dropIndexes(db, type);
                writer = new TableWriter(db, type);
                router.write(writer);
                createIndexes(db,type);

                ContentValues values = new ContentValues();
                values.put("type", type);
                values.put("stamp", stamp);
                db.insertWithOnConflict("cache_meta", null, values, SQLiteDatabase.CONFLICT_REPLACE);
                db.setTransactionSuccessful();
                ok = true;
            } catch (Exception e) {
            } finally {
                // The writer's compiled statement is closed before the transaction ends, whether
                // or not writing succeeded.
                if (writer != null) ((SQLiteStatement) writer.statement).close();
                db.endTransaction();
            }

            // Only a committed refresh publishes its stamp, after which isCached(stamp, type)
            // returns true without reading the disk.
            if (ok) {
                synchronized (cachedStamps) {cachedStamps.put(type, stamp);}
                int insertedRows = writer.rowCount;
            }
            return ok;
        }
    }

    public static CacheDatabase instance;
}
