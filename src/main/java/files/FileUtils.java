package files;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;

/** File helpers: names of files picked through the system chooser, emptying cache folders. */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * The name the providing app shows for the file, e.g. "list.m3u". Without a display name the
     * last segment of the URI path is used; null when neither is known.
     */
    public static String getFileName(Context context, Uri uri) {
        String name = null;
        // Only content URIs have a display name to query; other URIs go straight to the last path
        // segment.
        if ("content".equals(uri.getScheme())) {
            // try-with-resources closes the cursor and accepts a null one.
            try (Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    // getColumnIndex returns -1 when the provider lacks the column.
                    if (index >= 0) {
                        name = cursor.getString(index);
                    }
                }
            }
        }
        if (name == null) {
            name = uri.getLastPathSegment();
        }
        return name;
    }

    /**
     * Deletes everything inside dir, sub-folders included; dir itself stays. Entries that cannot
     * be deleted are left behind.
     */
    public static void deleteDir(File dir) {
        File[] children = dir.listFiles();
        // null when dir is not a directory or cannot be listed.
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // Children are emptied first, because a non-empty directory cannot be deleted.
                deleteDir(child);
            }
            child.delete();
        }
    }
}
