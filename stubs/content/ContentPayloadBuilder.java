// Stand-in: gathers a content payload for a view; the payload itself is built by androidx
// ContentInfoCompat.Builder.
package content;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.view.ContentInfoCompat;

public class ContentPayloadBuilder {

    public ClipData clip;
    public int source;
    private Uri linkUri;
    private Bundle extras;

    public ContentPayloadBuilder(ClipData clip, int source) {
        this.clip = clip;
        this.source = source;
    }

    /** For builders whose clip and source are set through the fields. */
    protected ContentPayloadBuilder() {
    }

    public void setLinkUri(Uri linkUri) {
        this.linkUri = linkUri;
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    public ContentInfoCompat build() {
        return new ContentInfoCompat.Builder(clip, source).setLinkUri(linkUri).setExtras(extras).build();
    }
}
