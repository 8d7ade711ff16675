/*
 * Writes parsed rows into SQLite through a TableWriter. For each row, the writer binds the leading
 * columns, this class binds the rest onto the writer's statement, and then one insert runs. Entry
 * and record rows follow identical steps. Live rows are filtered by type and also get a parsed
 * number and an adult-content flag. Every call binds onto the same writer statement before
 * executing it, so calls must not overlap.
 */
package lantevik.streambox.utils.helper;

import android.database.sqlite.SQLiteStatement;

import app.ui.AppUtils;
import cache.TableWriter;

public final class SqlInserter implements LiveVisitor, RecordVisitor, EntryVisitor {

    public final TableWriter binder;

    public SqlInserter(TableWriter writer) {
        this.binder = writer;
    }

    @Override
    public void acceptEntry(EntryRow entryRow) {
        String str = entryRow.type;
        String str2 = entryRow.group;
        String str3 = entryRow.name;
        String str4 = entryRow.url;
        String str5 = entryRow.logo;
        TableWriter writer = this.binder;
        // The writer receives type first, then group, name and url; the logo is bound by this
        // class at index 6.
        writer.bindBaseColumns(str, str2, str3, str4);
        SQLiteStatement sQLiteStatement = (SQLiteStatement) writer.statement;
        // SQLiteStatement.bindString throws on null, so a missing logo is stored as an empty
        // string.
        if (str5 == null) {
            str5 = "";
        }
        sQLiteStatement.bindString(6, str5);
        // Inserts exactly one row per call; the returned row id is not used.
        sQLiteStatement.executeInsert();
    }

    @Override
    public void acceptRecord(RecordRow recordRow) {
        String str = recordRow.type;
        String str2 = recordRow.group;
        String str3 = recordRow.name;
        String str4 = recordRow.url;
        String str5 = recordRow.logo;
        TableWriter writer = this.binder;
        // Same steps as acceptEntry, so records and entries land in identically shaped rows.
        writer.bindBaseColumns(str, str2, str3, str4);
        SQLiteStatement sQLiteStatement = (SQLiteStatement) writer.statement;
        if (str5 == null) {
            str5 = "";
        }
        sQLiteStatement.bindString(6, str5);
        sQLiteStatement.executeInsert();
    }

    @Override
    public void acceptLive(LiveRow liveRow) {
        String str = liveRow.type;
        String str2 = liveRow.category;
        // Only live rows are stored by this inserter.
        if (!"live".equals(str) && !"created_live".equals(str)) {
            return;
        }
        String str3 = liveRow.name;
        String str4 = liveRow.value;
        String str5 = liveRow.group;
        // Non-numeric values fall back to Long.MIN_VALUE.
        long j = Long.MIN_VALUE;
        try {
            // Trimming lets " 42 " parse as 42. A null value throws NullPointerException, which is
            // caught too, so for example "abc" or null both store Long.MIN_VALUE.
            j = Long.parseLong(str4.trim());
        } catch (Exception unused) {
        }
        // The flag comes from the category and is bound as 1 or 0 at index 7.
        boolean isAdultContent = AppUtils.isAdultContent(str2);
        TableWriter writer = this.binder;
        // The argument order differs from entry rows: name, category, value, group.
        writer.bindBaseColumns(str3, str2, str4, str5);
        SQLiteStatement sQLiteStatement = (SQLiteStatement) writer.statement;
        sQLiteStatement.bindLong(6, j);
        sQLiteStatement.bindLong(7, isAdultContent ? 1 : 0);
        sQLiteStatement.executeInsert();
    }
}
