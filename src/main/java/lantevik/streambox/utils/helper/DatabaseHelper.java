/*
 * Stores the app's per-user media lists, playback positions, downloads, DNS entries, playlist
 * accounts and category layouts in one SQLite database, and reads them back as model objects. Most
 * rows carry a user_id taken from the session, so each query reads or writes only the signed-in
 * playlist's data. Icons, covers, URLs and account fields pass through the textCipher's encrypt on
 * the way in and its decrypt on the way out, while names and ids are stored as given. Nearly every
 * method catches its own exceptions and returns false, 0, "0" or an empty or partial result, so a
 * database failure shows up as missing data rather than as a crash.
 */
package lantevik.streambox.utils.helper;

import model.BannerItem;
import model.CategoryItem;
import model.DnsEntry;
import model.DownloadItem;
import model.LiveItem;
import model.MovieBannerItem;
import models.Playlist;
import model.StreamItem;

import app.settings.SessionPrefs;
import app.ui.AppUtils;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Objects;

import r5.LogoutHelper;

/**
 * One instance opens a writable connection in its constructor and keeps it until close(). Every
 * query runs on that connection.
 */
public final class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Changing the file name makes the helper open a separate database, and rows in the old file
     * are not read.
     */
    private static final String DATABASE_NAME = "APPLICATION_ID_lantevik.db";
    /**
     * Raising this number makes onUpgrade run on existing installs, and onUpgrade drops every
     * table, so all stored rows are lost.
     */
    private static final int DATABASE_VERSION = 3;
    /**
     * Shared by every instance in the process and read and written only under the class lock. It
     * becomes true once the cat_settings table has been created by the constructor.
     */
    public static boolean initialized;

    /**
     * These projection arrays name the columns that the queries below request. Each one must match
     * the column names in the CREATE TABLE statements in onCreate, or query() throws, and most
     * callers then return an empty result.
     */
    public final String[] filterColumns = {"id", "user_id", "filter_id"};
    public final String[] liveColumns = {"id", "user_id", "name", "stream_id", "stream_icon"};
    public final String[] movieColumns = {"id", "user_id", "name", "stream_id", "stream_icon", "rating"};
    public final String[] seriesColumns = {"id", "user_id", "name", "series_id", "cover", "rating"};
    public final String[] singleColumns = {"id", "any_name", "single_url"};
    public final String[] seekColumns = {"id", "user_id", "stream_id", "title", "seek", "seek_full"};
    public final String[] dnsColumns = {"id", "dns_title", "dns_base"};
    public final String[] downloadColumns = {"id", "user_id", "name", "stream_id", "stream_icon", "video_url", "container", "temp_name"};
    public final String[] userColumns = {"user_id", "any_name", "user_name", "user_pass", "user_url", "user_type", "remote_id"};
    public final String[] selectPageColumns = {"id", "select_page_id", "title", "redirect_type", "page_data"};

    /**
     * Opened once in the constructor and shared by all methods. After close() any further call
     * fails, and most methods catch that failure and return their empty default.
     */
    public final SQLiteDatabase database;
    public final SessionPrefs session;
    /**
     * Encrypts and decrypts the icon, cover, URL and account values. Whatever it writes must be
     * read back through the same instance type, or the decrypted values will not match.
     */
    public final LogoutHelper textCipher;
    public final Context context;

    /**
     * getWritableDatabase runs last so that textCipher, context and session are already set. That
     * call may create or upgrade the schema through onCreate or onUpgrade before the cat_settings
     * check runs.
     */
    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.textCipher = new LogoutHelper(context, 18);
        this.context = context;
        this.session = new SessionPrefs(context, 2);
        this.database = this.getWritableDatabase();

        // The class lock guards the static flag, so concurrent constructors issue the CREATE only
        // until one succeeds. It is not repeated on every construction.
        synchronized (DatabaseHelper.class) {
            if (!initialized) {
                try {
                    // IF NOT EXISTS makes this a no-op on databases whose onCreate already built
                    // cat_settings. It also adds the table to databases that were created without
                    // it.
                    database.execSQL("CREATE TABLE IF NOT EXISTS cat_settings (" +
                            "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                            "user_id TEXT," +
                            "cat_type TEXT," +
                            "cat_id TEXT," +
                            "position INTEGER DEFAULT 0, " +
                            "hidden INTEGER DEFAULT 0, " +
                            "locked INTEGER DEFAULT 0)");
                    // The flag is set only after execSQL returns. If it throws, the flag stays
                    // false and the next instance tries again.
                    initialized = true;
                } catch (Exception ignored) {}
            }
        }
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // All statements share one try block. If one CREATE fails, the tables after it are not
        // created and no error reaches the caller.
        try {
            db.execSQL("CREATE TABLE single (id INTEGER PRIMARY KEY AUTOINCREMENT, any_name TEXT,single_url TEXT)");
            db.execSQL("CREATE TABLE fav_live (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT,name TEXT,stream_id TEXT,stream_icon TEXT)");
            db.execSQL("CREATE TABLE recent_live (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT,name TEXT,stream_id TEXT,stream_icon TEXT)");
            db.execSQL("CREATE TABLE movie_seek (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT,stream_id TEXT,title TEXT,seek TEXT,seek_full TEXT)");
            db.execSQL("CREATE TABLE fav_movie (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT,name TEXT,stream_id TEXT,stream_icon TEXT,rating TEXT)");
            db.execSQL("CREATE TABLE recent_movie (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT,name TEXT,stream_id TEXT,stream_icon TEXT,rating TEXT)");
            db.execSQL("CREATE TABLE fav_series (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT,name TEXT,series_id TEXT,cover TEXT,rating TEXT)");
            db.execSQL("CREATE TABLE recent_series (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT,name TEXT,series_id TEXT,cover TEXT,rating TEXT)");
            db.execSQL("CREATE TABLE epi_seek (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT,stream_id TEXT,title TEXT,seek TEXT,seek_full TEXT)");
            db.execSQL("CREATE TABLE tbl_dns_xui (id INTEGER PRIMARY KEY AUTOINCREMENT, dns_title TEXT,dns_base TEXT)");
            db.execSQL("CREATE TABLE tbl_dns_stream (id INTEGER PRIMARY KEY AUTOINCREMENT, dns_title TEXT,dns_base TEXT)");
            db.execSQL("CREATE TABLE users (user_id INTEGER PRIMARY KEY AUTOINCREMENT, any_name TEXT,user_name TEXT,user_pass TEXT,user_url TEXT,user_type TEXT,remote_id INTEGER DEFAULT 0)");
            db.execSQL("CREATE TABLE download_movie (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT,name TEXT,stream_id TEXT,stream_icon TEXT,video_url TEXT,container TEXT,temp_name TEXT)");
            db.execSQL("CREATE TABLE download_episode (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT,name TEXT,stream_id TEXT,stream_icon TEXT,video_url TEXT,container TEXT,temp_name TEXT)");
            db.execSQL("CREATE TABLE filter_live (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT,filter_id TEXT)");
            db.execSQL("CREATE TABLE filter_movie (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT,filter_id TEXT)");
            db.execSQL("CREATE TABLE filter_series (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT,filter_id TEXT)");
            db.execSQL("CREATE TABLE select_page (id INTEGER PRIMARY KEY AUTOINCREMENT, select_page_id TEXT,title TEXT,redirect_type TEXT,page_data TEXT)");
            db.execSQL("CREATE TABLE IF NOT EXISTS cat_settings (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT,cat_type TEXT,cat_id TEXT,position INTEGER DEFAULT 0, hidden INTEGER DEFAULT 0, locked INTEGER DEFAULT 0)");
        } catch (Exception ignored) {}
    }

    /**
     * Runs for any version change. It drops every table, including the users, downloads and seek
     * positions, and then rebuilds an empty schema.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (db == null) return;
        db.execSQL("DROP TABLE IF EXISTS download_movie");
        db.execSQL("DROP TABLE IF EXISTS download_episode");
        db.execSQL("DROP TABLE IF EXISTS fav_series");
        db.execSQL("DROP TABLE IF EXISTS fav_movie");
        db.execSQL("DROP TABLE IF EXISTS fav_live");
        db.execSQL("DROP TABLE IF EXISTS recent_series");
        db.execSQL("DROP TABLE IF EXISTS recent_movie");
        db.execSQL("DROP TABLE IF EXISTS recent_live");
        db.execSQL("DROP TABLE IF EXISTS tbl_dns_xui");
        db.execSQL("DROP TABLE IF EXISTS tbl_dns_stream");
        db.execSQL("DROP TABLE IF EXISTS single");
        db.execSQL("DROP TABLE IF EXISTS users");
        db.execSQL("DROP TABLE IF EXISTS movie_seek");
        db.execSQL("DROP TABLE IF EXISTS epi_seek");
        db.execSQL("DROP TABLE IF EXISTS filter_live");
        db.execSQL("DROP TABLE IF EXISTS filter_movie");
        db.execSQL("DROP TABLE IF EXISTS filter_series");
        db.execSQL("DROP TABLE IF EXISTS select_page");
        db.execSQL("DROP TABLE IF EXISTS cat_settings");
        // Recreates the full schema, including cat_settings, which was just dropped with the rest.
        onCreate(db);
    }

    /**
     * Closes the shared connection first and then the helper's own handle. Both happen only while
     * the connection is still open, so a second call does nothing.
     */
    @Override
    public final synchronized void close() {
        if (database != null && database.isOpen()) {
            database.close();
            super.close();
        }
    }

    /** Sizes of the live, movie and series lists last downloaded, as the category load stored them. */
    public final int getLiveCount() {
        return new PreferenceHelper(context).getLiveCount();
    }

    public final int getMoviesCount() {
        return new PreferenceHelper(context).getMovieCount();
    }

    public final int getSeriesCount() {
        return new PreferenceHelper(context).getSeriesCount();
    }

    /**
     * Returns true when the signed-in user has at least one row in the given table whose stream_id
     * equals value. A null value, or any query error, gives false.
     */
    public final boolean hasFavLiveStream(String tableName, String value) {
        if (value == null) return false;
        // The user id is placed in the SQL text, while the stream id is bound as a parameter.
        String whereClause = "user_id=" + session.getUserId() + " AND stream_id=?";
        String[] whereArgs = {value};
        try (Cursor cursor = database.query(tableName, liveColumns, whereClause, whereArgs, null, null, null)) {
            return cursor.moveToFirst();
        } catch (Exception ignored) {}
        return false;
    }

    /**
     * Same test as hasFavLiveStream, using the movie column set. getCount() > 0 and moveToFirst()
     * both answer true for any non-empty result.
     */
    public final boolean hasMovieStream(String tableName, String value) {
        if (value == null) return false;
        String whereClause = "user_id=" + session.getUserId() + " AND stream_id=?";
        String[] whereArgs = {value};
        try (Cursor cursor = database.query(tableName, movieColumns, whereClause, whereArgs, null, null, null)) {
            return cursor.getCount() > 0;
        } catch (Exception ignored) {}
        return false;
    }

    /**
     * Matches on series_id rather than stream_id, because series tables key their rows by
     * series_id.
     */
    public final boolean hasSeriesStream(String tableName, String value) {
        if (value == null) return false;
        String whereClause = "user_id=" + session.getUserId() + " AND series_id=?";
        String[] whereArgs = {value};
        try (Cursor cursor = database.query(tableName, seriesColumns, whereClause, whereArgs, null, null, null)) {
            return cursor.getCount() > 0;
        } catch (Exception ignored) {}
        return false;
    }

    /**
     * True only when the user, stream and episode title all match one stored row. The title gets
     * the same apostrophe-to-%27 rewrite that addSeekData applies when storing, so a title like
     * "Don't" matches the stored "Don%27t".
     */
    public final boolean hasSeekData(String tableName, String streamId, String episodeId) {
        if (streamId == null || episodeId == null) return false;
        String[] whereArgs = {session.getUserId(), streamId, episodeId.replace("'", "%27")};
        try (Cursor cursor = database.query(tableName, seekColumns, "user_id=? AND stream_id=? AND title=?", whereArgs, null, null, null)) {
            return cursor.moveToFirst();
        } catch (Exception ignored) {}
        return false;
    }

    /**
     * Returns the signed-in user's filter_id values joined with commas, newest row first. For
     * example, rows id 1 "7" and id 2 "9" give "9,7". No rows give "". Exceptions from this query
     * are not caught here, so they reach the caller.
     */
    public final String getFilter(String tableName) {
        StringBuilder filterIds = new StringBuilder();
        String whereClause = "user_id=" + session.getUserId();
        try (Cursor cursor = database.query(tableName, filterColumns, whereClause, null, null, null, "id DESC", null)) {
            if (cursor.moveToFirst()) {
                do {
                    // The comma goes in only before the second and later ids, so the string never
                    // starts or ends with a separator.
                    if (filterIds.length() > 0) filterIds.append(",");
                    @SuppressLint("Range") String filterId = cursor.getString(cursor.getColumnIndex("filter_id"));
                    filterIds.append(filterId);
                } while (cursor.moveToNext());
            }
        }
        return filterIds.toString();
    }

    /**
     * Collects one column's values for the signed-in user into a set, so repeated values appear
     * once. A bad table or column name is caught and yields an empty set.
     */
    public final HashSet<String> getColumnValues(String tableName, String column) {
        HashSet<String> values = new HashSet<>();
        try (Cursor cursor = database.query(tableName, new String[]{column}, "user_id=" + session.getUserId(), null, null, null, null)) {
            while (cursor.moveToNext()) {
                values.add(cursor.getString(0));
            }
        } catch (Exception ignored) {}
        return values;
    }

    /**
     * Returns the stored seek value as an int, or 0 when the row is missing. For example, "84000"
     * gives 84000, while null or "" are treated as "0".
     */
    public final int getSeekData(String tableName, String streamId, String episodeId) {
        if (streamId == null || episodeId == null) return 0;
        String[] whereArgs = {session.getUserId(), streamId, episodeId.replace("'", "%27")};
        try (Cursor cursor = database.query(tableName, seekColumns, "user_id=? AND stream_id=? AND title=?", whereArgs, null, null, null)) {
            if (cursor.moveToFirst()) {
                @SuppressLint("Range") int index = cursor.getColumnIndex("seek");
                String data = index != -1 ? cursor.getString(index) : "0";
                if (data == null || data.isEmpty()) data = "0";
                // A non-numeric value, or one beyond the int range, makes parseInt throw. The
                // catch then turns it into 0.
                return Integer.parseInt(data);
            }
        } catch (Exception ignored) {}
        return 0;
    }

    /**
     * Same lookup as getSeekData, but reads seek_full, which addSeekData fills from its duration
     * argument.
     */
    public final int getFullSeekData(String tableName, String streamId, String episodeId) {
        if (streamId == null || episodeId == null) return 0;
        String[] whereArgs = {session.getUserId(), streamId, episodeId.replace("'", "%27")};
        try (Cursor cursor = database.query(tableName, seekColumns, "user_id=? AND stream_id=? AND title=?", whereArgs, null, null, null)) {
            if (cursor.moveToFirst()) {
                @SuppressLint("Range") int index = cursor.getColumnIndex("seek_full");
                String data = index != -1 ? cursor.getString(index) : "0";
                if (data == null || data.isEmpty()) data = "0";
                return Integer.parseInt(data);
            }
        } catch (Exception ignored) {}
        return 0;
    }

    public final void removeSeek(String tableName, String streamId, String episodeId) {
        try {
            // The existence check runs first so the delete is issued only when a matching row is
            // present. Null ids skip both steps.
            if (streamId != null && episodeId != null && hasSeekData(tableName, streamId, episodeId)) {
                String[] whereArgs = {session.getUserId(), streamId, episodeId.replace("'", "%27")};
                database.delete(tableName, "user_id=? AND stream_id=? AND title=?", whereArgs);
            }
        } catch (Exception ignored) {}
    }

    // --- CATEGORY SETTINGS ---

    public final LinkedHashMap<String, StreamFlags> getCategorySettings(String type) {
        // Builds a map from cat_id to its position and hidden and locked flags, for one category
        // type of the signed-in user. Entries are ordered by ascending position. A null type, or
        // any error, returns an empty map.
        LinkedHashMap<String, StreamFlags> map = new LinkedHashMap<>();
        if (type == null) return map;
        try (Cursor cursor = database.query("cat_settings", new String[]{"cat_id", "position", "hidden", "locked"}, "user_id=? AND cat_type=?", new String[]{session.getUserId(), type}, null, null, "position ASC")) {
            if (cursor.moveToFirst()) {
                do {
                    @SuppressLint("Range") String catId = cursor.getString(cursor.getColumnIndex("cat_id"));
                    @SuppressLint("Range") int pos = cursor.getInt(cursor.getColumnIndex("position"));
                    // Only a stored 1 reads as true, and any other integer reads as false,
                    // matching the 1/0 written by saveCategorySettings.
                    @SuppressLint("Range") boolean hidden = cursor.getInt(cursor.getColumnIndex("hidden")) == 1;
                    @SuppressLint("Range") boolean locked = cursor.getInt(cursor.getColumnIndex("locked")) == 1;
                    // If a cat_id appears twice, the later row's flags replace the earlier ones,
                    // but the key keeps the map position of its first appearance.
                    map.put(catId, new StreamFlags(pos, hidden, locked));
                } while (cursor.moveToNext());
            }
        } catch (Exception ignored) {}
        return map;
    }

    /**
     * Replaces all stored settings of one type for the signed-in user with the given list. Each
     * item's list index becomes its position, so positions are always 0 to size−1. An empty list
     * deletes them all.
     */
    public final void saveCategorySettings(ArrayList<CategoryItem> ordered, String type) {
        if (type == null || ordered == null) return;
        String user = session.getUserId();
        // The delete and the inserts share one transaction. Any exception skips
        // setTransactionSuccessful, so endTransaction rolls back and the previous settings stay in
        // place.
        database.beginTransaction();
        try {
            database.delete("cat_settings", "user_id=? AND cat_type=?", new String[]{user, type});
            for (int i = 0; i < ordered.size(); i++) {
                CategoryItem item = ordered.get(i);
                ContentValues values = new ContentValues();
                values.put("user_id", user);
                values.put("cat_type", type);
                values.put("cat_id", item.id);
                values.put("position", i);
                values.put("hidden", item.hidden ? 1 : 0);
                values.put("locked", item.locked ? 1 : 0);
                database.insert("cat_settings", null, values);
            }
            database.setTransactionSuccessful();
        } catch (Exception ignored) {
        } finally {
            // Runs on both success and failure, so the transaction begun above is always ended on
            // this connection.
            database.endTransaction();
        }
    }

    /**
     * Looks up the signed-in user's download_movie row for streamId. It then reports whether
     * <external files dir>/temp/<temp_name><extension> exists on disk. The extension is appended
     * exactly as passed, so for example temp_name "a1" with ".mp4" checks temp/a1.mp4.
     */
    public final Boolean isDownloaded(String streamId, String extension) {
        if (streamId == null) return Boolean.FALSE;
        try {
            // A null external files directory makes requireNonNull throw, and the catch below
            // turns that into false.
            File tempPath = new File(Objects.requireNonNull(context.getExternalFilesDir("")).getAbsolutePath() + "/temp");
            String whereClause = "user_id=" + session.getUserId() + " AND stream_id=?";
            try (Cursor cursor = database.query("download_movie", downloadColumns, whereClause, new String[]{streamId}, null, null, null)) {
                // Only the first matching row is checked, even if the same stream was added more
                // than once.
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    @SuppressLint("Range") String tempName = cursor.getString(cursor.getColumnIndex("temp_name")) + extension;
                    return new File(tempPath, tempName).exists();
                }
            }
        } catch (Exception ignored) {}
        return false;
    }

    /**
     * Inserts a movie row into tableName. When tableName is recent_movie, it first trims one row
     * if the user has more than limit rows and removes any older entry for the same stream.
     */
    public final void addToRecent(String tableName, BannerItem item, int limit) {
        String streamId = item.streamId;
        try {
            // Other tables, such as fav_movie, skip both the trim and the duplicate check and
            // always get a new row.
            if ("recent_movie".equals(tableName)) {
                String whereClause = "user_id=" + session.getUserId();
                try (Cursor cursor = database.query("recent_movie", movieColumns, whereClause, null, null, null, null)) {
                    // At most one row is removed per call, namely the first row the cursor
                    // returns. For example, with limit 20 and 21 stored rows, one is deleted,
                    // leaving 20, and the insert below brings the count back to 21.
                    if (cursor.getCount() > limit) {
                        cursor.moveToFirst();
                        @SuppressLint("Range") String id = cursor.getString(cursor.getColumnIndex("id"));
                        database.delete("recent_movie", "id=?", new String[]{id});
                    }
                }
                // Deleting the older copy before the insert gives the stream a new, higher id. A
                // descending id query then lists it first.
                if (hasMovieStream("recent_movie", streamId)) {
                    database.delete("recent_movie", "user_id=" + session.getUserId() + " AND stream_id=?", new String[]{streamId});
                }
            }
            // A null icon throws here before anything is inserted, so the trim and duplicate
            // deletes above may already have happened without a new row being added.
            String icon = textCipher.encrypt(item.icon.replace(" ", "%20"));
            ContentValues values = new ContentValues();
            values.put("user_id", session.getUserId());
            values.put("name", item.name);
            values.put("stream_id", streamId);
            values.put("stream_icon", icon);
            values.put("rating", item.rating);
            database.insert(tableName, null, values);
        } catch (Exception ignored) {}
    }

    /**
     * This uses the same trim and de-duplicate rule as the movie addToRecent, applied only when the
     * table is recent_live.
     */
    public final void addToRecent(String tableName, LiveItem item, int limit) {
        try {
            String streamId = item.streamId;
            // recent_live uses the live column set, and its duplicate check reuses
            // hasFavLiveStream with the recent_live table name.
            if ("recent_live".equals(tableName)) {
                String whereClause = "user_id=" + session.getUserId();
                try (Cursor cursor = database.query("recent_live", liveColumns, whereClause, null, null, null, null)) {
                    if (cursor.getCount() > limit) {
                        cursor.moveToFirst();
                        @SuppressLint("Range") String id = cursor.getString(cursor.getColumnIndex("id"));
                        database.delete("recent_live", "id=?", new String[]{id});
                    }
                }
                if (hasFavLiveStream("recent_live", streamId)) {
                    database.delete("recent_live", "user_id=" + session.getUserId() + " AND stream_id=?", new String[]{streamId});
                }
            }
            // Spaces become %20 before encryption, so the stored icon is the encoded form of the
            // URL.
            String icon = item.streamIcon.replace(" ", "%20");
            icon = textCipher.encrypt(icon);
            ContentValues values = new ContentValues();
            values.put("user_id", session.getUserId());
            values.put("name", item.name);
            values.put("stream_id", streamId);
            values.put("stream_icon", icon);
            database.insert(tableName, null, values);
        } catch (Exception ignored) {}
    }

    /**
     * Inserts a series row. For recent_series it first trims one row past limit and drops any
     * earlier copy of the same series, so the series gets a new, higher id.
     */
    public final void addToRecent(String tableName, MovieBannerItem item, int limit) {
        String seriesId = item.seriesId;
        try {
            if ("recent_series".equals(tableName)) {
                String whereClause = "user_id=" + session.getUserId();
                try (Cursor cursor = database.query("recent_series", seriesColumns, whereClause, null, null, null, null)) {
                    if (cursor.getCount() > limit) {
                        cursor.moveToFirst();
                        @SuppressLint("Range") String id = cursor.getString(cursor.getColumnIndex("id"));
                        database.delete("recent_series", "id=?", new String[]{id});
                    }
                }
                if (hasSeriesStream("recent_series", seriesId)) {
                    // This delete matches series_id alone and does not include user_id, so it
                    // removes rows with this series id for every user.
                    database.delete("recent_series", "series_id=?", new String[]{seriesId});
                }
            }
            // A null cover throws before the insert, and the catch then ends the call without
            // adding a row.
            String cover = textCipher.encrypt(item.cover.replace(" ", "%20"));
            ContentValues values = new ContentValues();
            values.put("user_id", session.getUserId());
            values.put("name", item.name);
            values.put("series_id", seriesId);
            values.put("cover", cover);
            values.put("rating", item.rating);
            database.insert(tableName, null, values);
        } catch (Exception ignored) {}
    }

    /**
     * Stores the playback position (seek) and total length (duration) for one title of one stream.
     * Any earlier row for the same user, stream and title is deleted first, so each combination
     * keeps a single row.
     */
    public final void addSeekData(String tableName, String seek, String duration, String streamId, String episodeId) {
        if (streamId == null || episodeId == null) return;
        // titles are stored with apostrophes escaped, matching the lookups
        String[] whereArgs = {session.getUserId(), streamId, episodeId.replace("'", "%27")};
        try {
            if (hasSeekData(tableName, streamId, episodeId)) {
                database.delete(tableName, "user_id=? AND stream_id=? AND title=?", whereArgs);
            }
            ContentValues values = new ContentValues();
            values.put("user_id", session.getUserId());
            values.put("stream_id", streamId);
            // Stored with the %27 rewrite, so hasSeekData, getSeekData, getFullSeekData and
            // removeSeek, which rewrite their argument the same way, can find it.
            values.put("title", episodeId.replace("'", "%27"));
            values.put("seek", seek);
            values.put("seek_full", duration);
            database.insert(tableName, null, values);
        } catch (Exception ignored) {}
    }

    /**
     * Removes a live stream from the signed-in user's favourites. A null id, or a stream that is
     * not a favourite, leaves the table untouched.
     */
    public final void removeFavLiveData(String streamId) {
        String tableName = "fav_live";
        try {
            if (streamId != null && hasFavLiveStream(tableName, streamId)) {
                String whereClause = "stream_id=?" + " AND " + "user_id=" + session.getUserId();
                database.delete(tableName, whereClause, new String[]{streamId});
            }
        } catch (Exception ignored) {}
    }

    /**
     * This returns the new user_id as a string. AUTOINCREMENT ids only grow, so after a successful
     * insert the highest user_id is the new row. If the insert fails or no users exist at all, it
     * returns "0".
     */
    public final String addPlaylist(Playlist item) {
        // database.insert returns -1 when the row is not written. The value stays -1 if encryption
        // or the insert throws, and then "0" is returned without running the lookup below.
        long rowId = -1;
        try {
            String enAnyName = textCipher.encrypt(item.anyName);
            String enUserName = textCipher.encrypt(item.userName);
            String enPassword = textCipher.encrypt(item.password);
            // Spaces in the server URL become %20 before encryption, so later reads of user_url
            // return the encoded URL.
            String enServer = textCipher.encrypt(item.url.replace(" ", "%20"));
            ContentValues values = new ContentValues();
            values.put("any_name", enAnyName);
            values.put("user_name", enUserName);
            values.put("user_pass", enPassword);
            values.put("user_url", enServer);
            values.put("user_type", item.type);
            rowId = database.insert("users", null, values);
        } catch (Exception ignored) {}
        if (rowId == -1) return "0";

        // Reads only the top user_id in descending order, a single row, instead of using rowId
        // directly. Both refer to the same row, because user_id is the INTEGER PRIMARY KEY.
        try (Cursor cursor = database.query("users", new String[]{"user_id"}, null, null, null, null, "user_id DESC", "1")) {
            if (cursor.moveToFirst()) {
                @SuppressLint("Range") String userId = cursor.getString(cursor.getColumnIndex("user_id"));
                return userId;
            }
        } catch (Exception ignored) {}
        return "0";
    }

    /**
     * Deletes a playlist account and its recent, favourite and seek rows. Rows in the download,
     * filter and cat_settings tables are not touched by this method.
     */
    public final void removePlaylistData(String userId) {
        if (userId == null) return;
        try {
            // The deletes run one by one outside a transaction. If one fails, the deletes before
            // it remain done and the ones after it, including the users row, are skipped.
            database.delete("recent_live", "user_id=" + userId, null);
            database.delete("fav_live", "user_id=" + userId, null);
            database.delete("recent_movie", "user_id=" + userId, null);
            database.delete("fav_movie", "user_id=" + userId, null);
            database.delete("recent_series", "user_id=" + userId, null);
            database.delete("fav_series", "user_id=" + userId, null);
            database.delete("epi_seek", "user_id=" + userId, null);
            database.delete("movie_seek", "user_id=" + userId, null);
            database.delete("users", "user_id=" + userId, null);
        } catch (Exception ignored) {}
    }

    /**
     * Returns every row of the given DNS table, oldest id first, with title and base URL
     * decrypted. These tables have no user_id, so the result is the same for every user.
     */
    public final ArrayList<DnsEntry> getDnsList(String tableName) {
        LogoutHelper textCipher = this.textCipher;
        ArrayList<DnsEntry> arrayList = new ArrayList<>();
        try (Cursor cursor = database.query(tableName, dnsColumns, null, null, null, null, "id ASC")) {
            if (cursor.moveToFirst()) {
                do {
                    @SuppressLint("Range") String title = textCipher.decrypt(cursor.getString(cursor.getColumnIndex("dns_title")));
                    @SuppressLint("Range") String url = textCipher.decrypt(cursor.getString(cursor.getColumnIndex("dns_base")));
                    arrayList.add(new DnsEntry(title, url));
                } while (cursor.moveToNext());
            }
        } catch (Exception ignored) {}
        return arrayList;
    }

    /**
     * Reads all rows of the single table in id order, decrypting the name and URL and keeping the
     * row id as a string.
     */
    public final ArrayList<StreamItem> getSingleServiceDataListUris() {
        LogoutHelper textCipher = this.textCipher;
        ArrayList<StreamItem> arrayList = new ArrayList<>();
        try (Cursor cursor = database.query("single", singleColumns, null, null, null, null, "id ASC")) {
            if (cursor.moveToFirst()) {
                do {
                    @SuppressLint("Range") String id = cursor.getString(cursor.getColumnIndex("id"));
                    @SuppressLint("Range") String title = textCipher.decrypt(cursor.getString(cursor.getColumnIndex("any_name")));
                    @SuppressLint("Range") String url = textCipher.decrypt(cursor.getString(cursor.getColumnIndex("single_url")));
                    arrayList.add(new StreamItem(id, title, url));
                } while (cursor.moveToNext());
            }
        } catch (Exception ignored) {}
        return arrayList;
    }

    /**
     * Returns every stored account, not only the signed-in one, in ascending user_id order with
     * the encrypted fields decrypted. user_type is stored and returned without encryption.
     */
    public final ArrayList<Playlist> getAllPlaylist() {
        LogoutHelper textCipher = this.textCipher;
        ArrayList<Playlist> arrayList = new ArrayList<>();
        try (Cursor cursor = database.query("users", userColumns, null, null, null, null, "user_id ASC")) {
            if (cursor.moveToFirst()) {
                do {
                    @SuppressLint("Range") String id = cursor.getString(cursor.getColumnIndex("user_id"));
                    @SuppressLint("Range") String anyName = textCipher.decrypt(cursor.getString(cursor.getColumnIndex("any_name")));
                    @SuppressLint("Range") String userName = textCipher.decrypt(cursor.getString(cursor.getColumnIndex("user_name")));
                    @SuppressLint("Range") String password = textCipher.decrypt(cursor.getString(cursor.getColumnIndex("user_pass")));
                    @SuppressLint("Range") String url = textCipher.decrypt(cursor.getString(cursor.getColumnIndex("user_url")));
                    @SuppressLint("Range") String type = cursor.getString(cursor.getColumnIndex("user_type"));
                    // Because getColumnIndex returns -1 for an absent column, the check keeps a
                    // cursor without remote_id from throwing and uses 0 instead.
                    int colIndex = cursor.getColumnIndex("remote_id");
                    int remoteId = colIndex >= 0 ? cursor.getInt(colIndex) : 0;
                    arrayList.add(new Playlist(id, anyName, userName, password, url, type, remoteId));
                } while (cursor.moveToNext());
            }
        } catch (Exception ignored) {}
        return arrayList;
    }

    /**
     * Decodes the row the cursor is currently on, in the same way as getAllPlaylist. It neither
     * moves nor closes the cursor, so the caller must position the cursor on a row and close it
     * afterwards.
     */
    @SuppressLint("Range")
    public final Playlist readPlaylist(Cursor cursor) {
        String id = cursor.getString(cursor.getColumnIndex("user_id"));
        String encAnyName = cursor.getString(cursor.getColumnIndex("any_name"));
        LogoutHelper textCipher = this.textCipher;
        String anyName = textCipher.decrypt(encAnyName);
        String userName = textCipher.decrypt(cursor.getString(cursor.getColumnIndex("user_name")));
        String password = textCipher.decrypt(cursor.getString(cursor.getColumnIndex("user_pass")));
        String url = textCipher.decrypt(cursor.getString(cursor.getColumnIndex("user_url")));
        String type = cursor.getString(cursor.getColumnIndex("user_type"));
        int colIndex = cursor.getColumnIndex("remote_id");
        int remoteId = colIndex >= 0 ? cursor.getInt(colIndex) : 0;
        return new Playlist(id, anyName, userName, password, url, type, remoteId);
    }

    /**
     * Lists the signed-in user's live rows, ordered by id. Because AUTOINCREMENT ids only grow,
     * passing false puts the most recently added rows first.
     */
    public final ArrayList<LiveItem> getLiveData(String tableName, boolean isAscending) {
        ArrayList<LiveItem> arrayList = new ArrayList<>();
        try {
            String order = isAscending ? " ASC" : " DESC";
            String whereClause = "user_id=" + session.getUserId();
            try (Cursor cursor = database.query(tableName, liveColumns, whereClause, null, null, null, "id" + order)) {
                if (cursor.moveToFirst()) {
                    do {
                        @SuppressLint("Range") String icon = textCipher.decrypt(cursor.getString(cursor.getColumnIndex("stream_icon")));
                        @SuppressLint("Range") String name = cursor.getString(cursor.getColumnIndex("name"));
                        @SuppressLint("Range") String sid = cursor.getString(cursor.getColumnIndex("stream_id"));
                        // The fourth LiveItem argument is always "", because the table has no
                        // column for it.
                        arrayList.add(new LiveItem(name, sid, icon, ""));
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception ignored) {}
        return arrayList;
    }

    /**
     * Same ordering rule as getLiveData. Each row becomes a BannerItem with its icon decrypted and
     * the last two arguments set to "".
     */
    public final ArrayList<BannerItem> getMovieData(String tableName, boolean isAscending) {
        ArrayList<BannerItem> arrayList = new ArrayList<>();
        try {
            String order = isAscending ? " ASC" : " DESC";
            String whereClause = "user_id=" + session.getUserId();
            try (Cursor cursor = database.query(tableName, movieColumns, whereClause, null, null, null, "id" + order)) {
                if (cursor.moveToFirst()) {
                    do {
                        @SuppressLint("Range") String icon = textCipher.decrypt(cursor.getString(cursor.getColumnIndex("stream_icon")));
                        @SuppressLint("Range") String name = cursor.getString(cursor.getColumnIndex("name"));
                        @SuppressLint("Range") String sid = cursor.getString(cursor.getColumnIndex("stream_id"));
                        @SuppressLint("Range") String rating = cursor.getString(cursor.getColumnIndex("rating"));
                        arrayList.add(new BannerItem(name, sid, icon, rating, "", ""));
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception ignored) {}
        return arrayList;
    }

    /**
     * Same ordering rule as getLiveData. The cover is decrypted and the last MovieBannerItem
     * argument is "".
     */
    public final ArrayList<MovieBannerItem> getSeriesData(String tableName, boolean isAscending) {
        ArrayList<MovieBannerItem> arrayList = new ArrayList<>();
        try {
            String order = isAscending ? " ASC" : " DESC";
            String whereClause = "user_id=" + session.getUserId();
            try (Cursor cursor = database.query(tableName, seriesColumns, whereClause, null, null, null, "id" + order)) {
                if (cursor.moveToFirst()) {
                    do {
                        @SuppressLint("Range") String cover = textCipher.decrypt(cursor.getString(cursor.getColumnIndex("cover")));
                        @SuppressLint("Range") String name = cursor.getString(cursor.getColumnIndex("name"));
                        @SuppressLint("Range") String sid = cursor.getString(cursor.getColumnIndex("series_id"));
                        @SuppressLint("Range") String rating = cursor.getString(cursor.getColumnIndex("rating"));
                        arrayList.add(new MovieBannerItem(name, sid, cover, rating, ""));
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception ignored) {}
        return arrayList;
    }

    /**
     * Lists every row of a download table for all users. An empty orderBy leaves the row order to
     * SQLite.
     */
    public final ArrayList<DownloadItem> getDownload(String tableName) {
        ArrayList<DownloadItem> arrayList = new ArrayList<>();
        try {
            try (Cursor cursor = database.query(tableName, downloadColumns, null, null, null, null, "")) {
                if (cursor.moveToFirst()) {
                    do {
                        @SuppressLint("Range") String sid = cursor.getString(cursor.getColumnIndex("stream_id"));
                        // Reverses the %27 rewrite that addDownloads applies to names. A null name
                        // throws here, and the catch returns only the rows built so far.
                        @SuppressLint("Range") String name = cursor.getString(cursor.getColumnIndex("name")).replace("%27", "'");
                        // The decrypted icon is taken to be a local file path and is turned into a
                        // file: URI.
                        @SuppressLint("Range") String icon = Uri.fromFile(new File(textCipher.decrypt(cursor.getString(cursor.getColumnIndex("stream_icon"))))).toString();
                        @SuppressLint("Range") String container = cursor.getString(cursor.getColumnIndex("container"));
                        @SuppressLint("Range") String tempName = cursor.getString(cursor.getColumnIndex("temp_name"));
                        // The file path is built as <external files dir>/temp/<temp_name><extension>.
                        // getExternalFilesDir returning null makes requireNonNull throw, and the
                        // whole list then comes back empty.
                        String path = Objects.requireNonNull(context.getExternalFilesDir("")).getAbsolutePath() + File.separator + "temp/" + tempName + AppUtils.withDotExtension(container);
                        // Only the first five fields go to the constructor. The temp name and
                        // source table are set afterwards, so later code can locate the file and
                        // its table row.
                        DownloadItem item = new DownloadItem(name, sid, icon, path, container);
                        item.tempName = tempName;
                        item.table = tableName;
                        arrayList.add(item);
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception ignored) {}
        return arrayList;
    }

    /**
     * Inserts one download row for the signed-in user. Apostrophes in the name become %27, and the
     * icon and video URL are encrypted, while container and temp_name are stored as given.
     */
    public final void addDownloads(String tableName, DownloadItem downloadItem) {
        LogoutHelper textCipher = this.textCipher;
        try {
            String enName = downloadItem.name.replace("'", "%27");
            String enIcon = textCipher.encrypt(downloadItem.icon);
            String enVideo = textCipher.encrypt(downloadItem.videoUrl);
            ContentValues values = new ContentValues();
            values.put("user_id", session.getUserId());
            values.put("stream_id", downloadItem.streamId);
            values.put("name", enName);
            values.put("stream_icon", enIcon);
            values.put("video_url", enVideo);
            values.put("container", downloadItem.container);
            // temp_name is kept in plain text, because isDownloaded and getDownload build the
            // on-disk path from it directly.
            values.put("temp_name", downloadItem.tempName);
            database.insert(tableName, null, values);
        } catch (Exception ignored) {}
    }

    /**
     * Sets remote_id on the users row whose user_id equals localUserId. If no row matches, nothing
     * changes, and a null id returns at once.
     */
    public final void updateRemoteId(int remoteId, String localUserId) {
        if (localUserId == null) return;
        try {
            ContentValues values = new ContentValues();
            values.put("remote_id", remoteId);
            database.update("users", values, "user_id=?", new String[]{localUserId});
        } catch (Exception ignored) {}
    }

}
