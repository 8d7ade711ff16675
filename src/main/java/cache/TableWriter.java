package cache;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

/**
 * Bulk writer of one cache table (live, movie or series) through a single prepared INSERT. Each
 * row gets the next idx, so rows keep the order they were written in; the caller binds the
 * columns after icon (sid and adult for live, rating otherwise) and runs the insert.
 */
public final class TableWriter {

    /** The prepared INSERT; a SQLiteStatement. */
    public final Object statement;
    /** Rows bound so far; also the idx of the next row. */
    public int rowCount;

    public TableWriter(SQLiteDatabase db, String type) {
        // type is put straight into the SQL, so it must be one of the cache table names. Each
        // column list closes the parenthesis opened after the table name.
        String columns = "live".equals(type)
                ? "idx, cat_id, name, item_id, icon, sid, adult) VALUES (?, ?, ?, ?, ?, ?, ?)"
                : "idx, cat_id, name, item_id, icon, rating) VALUES (?, ?, ?, ?, ?, ?)";
        this.statement = db.compileStatement("INSERT INTO " + type + " (" + columns);
    }

    /** Binds idx and columns 2 to 5: cat_id, name, item_id and icon; a null value binds NULL. */
    public void bindBaseColumns(String catId, String name, String itemId, String icon) {
        SQLiteStatement insert = (SQLiteStatement) statement;
        // idx comes from rowCount, which is then raised: the first row gets 0, and each call takes
        // the next number even if its insert is never run.
        insert.bindLong(1, rowCount++);
        bindText(insert, 2, catId);
        bindText(insert, 3, name);
        bindText(insert, 4, itemId);
        bindText(insert, 5, icon);
    }

    private static void bindText(SQLiteStatement insert, int index, String value) {
        // bindString rejects null, so a missing value goes through bindNull.
        if (value == null) {
            insert.bindNull(index);
        } else {
            insert.bindString(index, value);
        }
    }
}
