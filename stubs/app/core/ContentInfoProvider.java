// Stand-in: the shrunk androidx.core ContentInfoCompat.Compat interface, with the members the
// code implements over a platform ContentInfo.
package app.core;

import android.content.ClipData;
import android.view.ContentInfo;

public interface ContentInfoProvider {

    int getSource();

    ClipData getClip();

    int getFlags();

    ContentInfo toContentInfo();
}
