// Stand-in: androidx.core's font provider query wrapper (shrunk): o queries the provider, close
// releases it.
package p0;

import android.database.Cursor;
import android.net.Uri;

public interface a_2 {
    Cursor o(Uri uri, String[] projection, String[] selectionArgs);

    void close();
}
