package lantevik.streambox.utils.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.JsonReader;
import android.util.JsonToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import model.CategoryItem;
import model.LiveItem;

/**
 * Keeps the downloaded panel lists of the signed-in user: each stream list ("json_live",
 * "json_movie", "json_series") is stored as a JSON file in the app's files folder with its save
 * time in the preferences; the category lists ("json_live_cat", ...) and small settings (sort
 * orders, counts, last update) are kept in the preferences. Lists are read back by streaming the file, so a
 * large panel never has to be held in memory as one string; the rows can also be imported into
 * the {@link CacheDatabase} for fast per-category queries.
 */
public class PreferenceHelper {

    /**
     * Name of the preferences file; clearAll empties every key in it, settings included.
     */
    public static final String PREF_NAME = "json_helper";

    /** Content types whose database import is running. */
    public static final Set<String> RUNNING = Collections.synchronizedSet(new HashSet<>());

    /** Stream types a stored entry may carry to be listed. */
    private static final List<String> SUPPORTED_TYPES = Arrays.asList("live", "created_live", "radio_streams");

    /** Parsed live list of the current session, dropped whenever the live file changes. */
    private static ArrayList<LiveItem> liveItems;
    /**
     * Guarded by the PreferenceHelper class lock, like liveItems; null means the counts are read
     * again on next use.
     */
    private static HashMap<String, Integer> liveCounts;
    private static HashMap<String, Integer> movieCounts;
    private static HashMap<String, Integer> seriesCounts;

    public final Context context;
    public final SharedPreferences sharedPreferences;
    public final CacheDatabase cache;
    public final CacheDatabase database;
    public final CacheDatabase dbHelper;

    public PreferenceHelper(Context context) {
        // The application context is kept when there is one, so a helper held long does not pin an
        // activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.sharedPreferences = this.context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // Class lock: helpers built at once on several threads still share one database object.
        synchronized (PreferenceHelper.class) {
            if (CacheDatabase.instance == null) {
                CacheDatabase.instance = new CacheDatabase(this.context, "stream_cache.db", null, 1);
            }
        }
        // These three fields always refer to the same CacheDatabase object.
        this.cache = CacheDatabase.instance;
        this.database = cache;
        this.dbHelper = cache;
    }

    // ---- plain values -------------------------------------------------------------------------

    public String getString(String key, String defValue) {
        return sharedPreferences.getString(key, defValue);
    }

    public void setString(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }

    public void saveString(String key, String value) {
        setString(key, value);
    }

    public void setInt(String key, int value) {
        sharedPreferences.edit().putInt(key, value).apply();
    }

    public void saveInt(String key, int value) {
        setInt(key, value);
    }

    /** @return the value of the key, false when it was never set. */
    public Boolean getBoolean(String key) {
        // Never null: the preference getter returns a primitive, which is boxed here.
        return sharedPreferences.getBoolean(key, false);
    }

    public Boolean isEnabled(String key) {
        return getBoolean(key);
    }

    public void setBoolean(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    public void setValue(String key, Boolean value) {
        // A null value is stored as false.
        setBoolean(key, Boolean.TRUE.equals(value));
    }

    /** @return the save time of the list stored under key, 0 when there is none. */
    public long getLong(String key) {
        // The key is the list key and the stamp lives under key + "_time". For example,
        // getLong("json_live") reads "json_live_time".
        return sharedPreferences.getLong(key + "_time", 0L);
    }

    public long getJson(String key) {
        return getLong(key);
    }

    public long readSaved(String key) {
        return getLong(key);
    }

    /** Category lists are shown newest first when the user chose reversed category order. */
    public boolean isCategoryReverse() {
        return getBoolean("is_categories_order");
    }

    public boolean isReverseCategories() {
        return isCategoryReverse();
    }

    public boolean isReverseOrder() {
        return isCategoryReverse();
    }

    public int getLiveCount() {
        return sharedPreferences.getInt("live_size_all", 0);
    }

    public int getMovieCount() {
        return sharedPreferences.getInt("movie_size_all", 0);
    }

    public int getSeriesCount() {
        return sharedPreferences.getInt("series_size_all", 0);
    }

    public static boolean isSupported(String streamType) {
        // A null type is unsupported rather than an error.
        return streamType != null && SUPPORTED_TYPES.contains(streamType);
    }

    // ---- stored files -------------------------------------------------------------------------

    public File fileOf(String key) {
        // For example, "json_movie" becomes json_movie.json in the app's files folder.
        return new File(context.getFilesDir(), key + ".json");
    }

    /** @return a new empty file in the cache folder for a download in progress. */
    public File createTempFile() throws IOException {
        return File.createTempFile("download", ".json", context.getCacheDir());
    }

    /**
     * Stores the downloaded file under key and records the save time.
     *
     * @return false when the file could not be copied
     */
    public boolean saveJsonFile(File file, String key) {
        File target = fileOf(key);
        // When the rename fails, the bytes are copied instead.
        if (!file.renameTo(target)) {
            try (InputStream in = new FileInputStream(file); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                // A partial copy is removed, so no truncated list is left under the key, and the
                // save time stays unchanged.
                target.delete();
                return false;
            }
        }
        // Written only after the file is in place. isCached passes this stamp, so rows imported
        // from an older file no longer count as current.
        sharedPreferences.edit().putLong(key + "_time", System.currentTimeMillis()).apply();
        return true;
    }

    /**
     * Stores the entries of a loaded M3U playlist (LiveItem, stream id = the stream's address) as
     * the live list, which the playlist screens read back: a panel's movie and series addresses
     * ("/movie/", "/series/") are stored as "movie" rows for the movie screen, the rest as "live".
     */
    public void addPlaylist(ArrayList list) {
        try {
            File file = createTempFile();
            try (android.util.JsonWriter writer = new android.util.JsonWriter(
                    new java.io.OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8))) {
                writer.beginArray();
                for (Object entry : list) {
                    // Every element must be a LiveItem with a non-null stream id. Only IOException
                    // is caught below.
                    LiveItem item = (LiveItem) entry;
                    writer.beginObject();
                    writer.name("name").value(item.name);
                    writer.name("stream_id").value(item.streamId);
                    writer.name("stream_icon").value(item.streamIcon);
                    writer.name("category_id").value(item.categoryId);
                    // For example, an address containing "/movie/12.mkv" is written as a "movie"
                    // row. No tv_archive is written, so these rows read back with archive 0.
                    boolean vod = item.streamId.contains("/movie/") || item.streamId.contains("/series/");
                    writer.name("stream_type").value(vod ? "movie" : "live");
                    writer.endObject();
                }
                writer.endArray();
            }
            saveJsonFile(file, "json_live");
        } catch (IOException ignored) {
            // nothing stored: the playlist screens show their empty state
        }
        // Runs even when nothing was stored, so the next getLiveList reads the file again.
        resetLive();
    }

    public void saveFile(File file, String key) {
        saveJsonFile(file, key);
    }

    public void deleteSaved(String key) {
        // Removing the stamp makes getLong return 0 for this key.
        fileOf(key).delete();
        sharedPreferences.edit().remove(key + "_time").apply();
    }

    /** @return the number of elements of the JSON array in file, 0 when it is not readable. */
    public static int countJsonItems(File file) {
        int count = 0;
        try (JsonReader reader = new JsonReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
            // A file whose top value is not an array counts as 0.
            if (reader.peek() != JsonToken.BEGIN_ARRAY) {
                return 0;
            }
            reader.beginArray();
            while (reader.hasNext()) {
                reader.skipValue();
                count++;
            }
        } catch (Exception e) {
            // A read error part-way keeps the count reached so far. A missing file gives 0.
            return count;
        }
        return count;
    }

    public static int sizeOf(File file) {
        return countJsonItems(file);
    }

    // ---- in-memory lists ----------------------------------------------------------------------

    public static synchronized void resetLive() {
        // Static synchronized takes the same class lock as getLiveList and getLiveCounts, so a
        // reset cannot interleave with a fill.
        liveItems = null;
        liveCounts = null;
    }

    public static synchronized void resetMovies() {
        movieCounts = null;
    }

    public static synchronized void resetSeries() {
        seriesCounts = null;
    }

    public static void clearLiveCache() {
        resetLive();
    }

    public static void clearMovieCache() {
        resetMovies();
    }

    public static void clearSeriesCache() {
        resetSeries();
    }

    /** Called once a database import finished: per-category counts are read again. */
    public static void onLiveLoaded() {
        synchronized (PreferenceHelper.class) {
            // Only the counts are dropped. The parsed list stays, because the live file did not
            // change.
            liveCounts = null;
        }
        RUNNING.remove("live");
    }

    public static void onMoviesLoaded() {
        resetMovies();
        RUNNING.remove("movie");
    }

    public static void onSeriesLoaded() {
        resetSeries();
        RUNNING.remove("series");
    }

    // ---- reading the lists --------------------------------------------------------------------

    /** Streams every live/radio entry of the live list to the visitor. */
    public void writeLiveRows(LiveVisitor visitor) throws IOException {
        File file = fileOf("json_live");
        // With no stored list the visitor is never called and nothing is thrown.
        if (!file.exists()) {
            return;
        }
        try (JsonReader reader = open(file)) {
            reader.beginArray();
            while (reader.hasNext()) {
                Map<String, String> entry = readObject(reader);
                int archive = 0;
                try {
                    // A missing or non-integer tv_archive, e.g. "" or "1.5", leaves archive at 0.
                    archive = Integer.parseInt(value(entry, "tv_archive"));
                } catch (NumberFormatException ignored) {
                    // no catch-up for this channel
                }
                visitor.acceptLive(new LiveRow(value(entry, "name"), value(entry, "stream_id"),
                        value(entry, "stream_icon"), value(entry, "category_id"),
                        entry.containsKey("stream_type") ? value(entry, "stream_type") : "live", archive));
            }
            reader.endArray();
        }
    }

    /** Streams every movie of the movie list to the visitor. */
    public void writeMovieRows(RecordVisitor visitor) throws IOException {
        File file = fileOf("json_movie");
        if (!file.exists()) {
            return;
        }
        try (JsonReader reader = open(file)) {
            reader.beginArray();
            while (reader.hasNext()) {
                Map<String, String> entry = readObject(reader);
                visitor.acceptRecord(new RecordRow(value(entry, "name"), value(entry, "stream_id"),
                        value(entry, "stream_icon"), value(entry, "rating"), value(entry, "category_id")));
            }
            reader.endArray();
        }
    }

    /** Streams every series of the series list to the visitor. */
    public void writeSeriesRows(EntryVisitor visitor) throws IOException {
        File file = fileOf("json_series");
        if (!file.exists()) {
            return;
        }
        try (JsonReader reader = open(file)) {
            reader.beginArray();
            while (reader.hasNext()) {
                Map<String, String> entry = readObject(reader);
                // Series entries use series_id and cover instead of stream_id and stream_icon.
                visitor.acceptEntry(new EntryRow(value(entry, "name"), value(entry, "series_id"),
                        value(entry, "cover"), value(entry, "rating"), value(entry, "category_id")));
            }
            reader.endArray();
        }
    }

    public void readMovies(RecordVisitor visitor) throws IOException {
        writeMovieRows(visitor);
    }

    public void readSeries(EntryVisitor visitor) throws IOException {
        writeSeriesRows(visitor);
    }

    public void readStreams(LiveVisitor visitor) throws IOException {
        writeLiveRows(visitor);
    }

    public void runQuery(LiveVisitor visitor) throws IOException {
        writeLiveRows(visitor);
    }

    public void queryLive(FilteredCollector collector) throws IOException {
        // FilteredCollector is accepted both as a LiveVisitor and as a RecordVisitor.
        writeLiveRows(collector);
    }

    public void queryItems(FilteredCollector collector) throws IOException {
        writeMovieRows(collector);
    }

    /** @return all live channels of the stored list, read once per session. */
    public ArrayList<LiveItem> getLiveList() {
        synchronized (PreferenceHelper.class) {
        if (liveItems == null) {
            ArrayList<LiveItem> list = new ArrayList<>();
            try {
                writeLiveRows(row -> {
                    // Radio rows, and the "movie" rows a playlist stores, are left out of the live
                    // list.
                    if (!"radio_streams".equals(row.type) && !"movie".equals(row.type)) {
                        list.add(new LiveItem(row.category, row.value, row.group, row.name));
                    }
                });
            } catch (Exception e) {
                // On a read error the rows read so far are returned but not kept, so the next call
                // reads the file again.
                return list;
            }
            liveItems = list;
        }
        // A copy, so callers can change their list without touching the shared one.
        return new ArrayList<>(liveItems);
        }
    }

    public ArrayList<LiveItem> getAllLive() {
        return getLiveList();
    }

    public ArrayList<LiveItem> loadLiveList() {
        return getLiveList();
    }

    public ArrayList<LiveItem> loadLiveItems() {
        return getLiveList();
    }

    /** @return the live channels of one category, in the stored order. */
    public ArrayList<LiveItem> getLiveByCategory(String categoryId) {
        ArrayList<LiveItem> list = new ArrayList<>();
        try {
            writeLiveRows(row -> {
                // Reads the whole file on every call; nothing is kept. A null categoryId throws.
                if (!"radio_streams".equals(row.type) && !"movie".equals(row.type) && categoryId.equals(row.name)) {
                    list.add(new LiveItem(row.category, row.value, row.group, row.name));
                }
            });
        } catch (Exception e) {
            return list;
        }
        return list;
    }

    public ArrayList<LiveItem> getLiveListByCat(String categoryId) {
        return getLiveByCategory(categoryId);
    }

    public ArrayList<LiveItem> getFavorites(String categoryId) {
        return getLiveByCategory(categoryId);
    }

    /** @return number of live channels per category id. */
    public HashMap<String, Integer> getLiveCounts() {
        synchronized (PreferenceHelper.class) {
        if (liveCounts == null) {
            HashMap<String, Integer> counts = new HashMap<>();
            // The database is used only when it holds rows for the current save time. Otherwise
            // every row of the file is counted, radio and movie rows included.
            if (isCached("live", "json_live")) {
                counts.putAll(cache.countByCategory("live"));
            } else {
                try {
                    writeLiveRows(row -> {
                        Integer n = counts.get(row.name);
                        counts.put(row.name, n == null ? 1 : n + 1);
                    });
                } catch (Exception e) {
                    // A partial count from a read error is returned but not kept.
                    return counts;
                }
            }
            liveCounts = counts;
        }
        return new HashMap<>(liveCounts);
        }
    }

    /**
     * @param key          key of the stored category list (kept as JSON text in the preferences)
     * @param hiddenFilter comma-separated ids the user hid; empty for none
     * @return the categories of the stored list without the hidden ones
     */
    public ArrayList<CategoryItem> getCategories(String key, String hiddenFilter) {
        ArrayList<CategoryItem> list = new ArrayList<>();
        Set<String> hidden = new HashSet<>();
        if (hiddenFilter != null && !hiddenFilter.isEmpty()) {
            // For example, "3,7" hides ids "3" and "7". Parts are not trimmed, so "3, 7" hides "
            // 7".
            hidden.addAll(Arrays.asList(hiddenFilter.split(",")));
        }
        // Category lists are kept as JSON text in the preferences, not as files.
        String json = sharedPreferences.getString(key, null);
        if (json == null || json.isEmpty()) {
            return list;
        }
        try (JsonReader reader = new JsonReader(new StringReader(json))) {
            reader.beginArray();
            while (reader.hasNext()) {
                Map<String, String> entry = readObject(reader);
                String id = value(entry, "category_id");
                // An entry without category_id gets the id "".
                if (!hidden.contains(id)) {
                    list.add(new CategoryItem(id, value(entry, "category_name")));
                }
            }
            reader.endArray();
        } catch (Exception e) {
            // On a parse error, the categories read so far are returned.
            return list;
        }
        return list;
    }

    // ---- database import ----------------------------------------------------------------------

    /** @return true when the database holds the rows of the list currently stored under key. */
    public boolean isCached(String type, String key) {
        return cache.isCached(getLong(key), type);
    }

    public boolean hasCachedData(String type, String key) {
        return isCached(type, key);
    }

    /** Imports the stored movie list into the database. */
    public void fetchMovies() {
        importType("movie", "json_movie", 2);
    }

    public void fetchSeries() {
        importType("series", "json_series", 1);
    }

    private void importType(String type, String key, int routerType) {
        // The synchronized set makes add a single check-and-mark. A second import of the same type
        // returns at once.
        if (!RUNNING.add(type)) {
            return;
        }
        try {
            // Counts are dropped only when refreshCache reports true.
            if (cache.refreshCache(type, getLong(key), new CallbackRouter(this, routerType))) {
                if ("movie".equals(type)) {
                    onMoviesLoaded();
                } else {
                    onSeriesLoaded();
                }
            }
        } finally {
            // Runs even when refreshCache throws, so the type is never left marked as running.
            RUNNING.remove(type);
        }
    }

    /** Drops the database rows of one content type and the stored list under key. */
    public void clearContent(String type, String key) {
        // The type names the table to empty. Both deletes happen under the database lock, metadata
        // first.
        synchronized (CacheDatabase.LOCK) {
            cache.getWritableDatabase().delete("cache_meta", "type=?", new String[]{type});
            cache.getWritableDatabase().delete(type, null, null);
        }
        // The remembered stamp for the type is dropped too, so it cannot outlive the deleted rows.
        synchronized (CacheDatabase.cachedStamps) {
            CacheDatabase.cachedStamps.remove(type);
        }
        deleteSaved(key);
    }

    /** Forgets everything stored for the signed-in user (on sign-out or account switch). */
    public void clearAll() {
        // Must run before clear(): the "_time" keys are the only record of which files exist. For
        // example, "json_movie_time" leads to json_movie.json.
        for (String key : new ArrayList<>(sharedPreferences.getAll().keySet())) {
            if (key.endsWith("_time")) {
                fileOf(key.substring(0, key.length() - "_time".length())).delete();
            }
        }
        // This also removes the sort orders, counts and category lists.
        sharedPreferences.edit().clear().apply();
        for (String type : new String[]{"live", "movie", "series"}) {
            synchronized (CacheDatabase.LOCK) {
                cache.getWritableDatabase().delete(type, null, null);
            }
        }
        synchronized (CacheDatabase.LOCK) {
            cache.getWritableDatabase().delete("cache_meta", null, null);
        }
        synchronized (CacheDatabase.cachedStamps) {
            CacheDatabase.cachedStamps.clear();
        }
        resetLive();
        resetMovies();
        resetSeries();
    }

    public void clearData() {
        clearAll();
    }

    public void clear() {
        clearAll();
    }

    // ---- JSON helpers -------------------------------------------------------------------------

    private static JsonReader open(File file) throws IOException {
        return new JsonReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8));
    }

    /** Reads one object; nested values are skipped, scalars are kept as strings. */
    private static Map<String, String> readObject(JsonReader reader) throws IOException {
        HashMap<String, String> map = new HashMap<>();
        // A non-object element is skipped and yields an empty map, so every field of that row
        // reads as "".
        if (reader.peek() != JsonToken.BEGIN_OBJECT) {
            reader.skipValue();
            return map;
        }
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            JsonToken token = reader.peek();
            // Numbers keep their text, e.g. 4.5 becomes "4.5". Null values are skipped and later
            // read as "".
            if (token == JsonToken.STRING || token == JsonToken.NUMBER) {
                map.put(name, reader.nextString());
            } else if (token == JsonToken.BOOLEAN) {
                map.put(name, String.valueOf(reader.nextBoolean()));
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return map;
    }

    private static String value(Map<String, String> map, String key) {
        String v = map.get(key);
        // Missing keys read as "", never null.
        return v == null ? "" : v;
    }
}
