// Stand-in: the shrunk androidx.core InputContentInfoCompat.InputContentInfoCompatImpl interface,
// with the members the code implements.
package inputcontent;

import android.content.ClipDescription;
import android.net.Uri;

public interface ContentInfoImpl {

    Uri getContentUri();

    ClipDescription getDescription();

    Uri getLinkUri();

    Object getInputContentInfo();

    void requestPermission();
}
