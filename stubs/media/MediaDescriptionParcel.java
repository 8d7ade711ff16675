// Stand-in: media3-session's legacy MediaDescriptionCompat (shrunk), in the shape the dispatcher's
// parcel case builds. Nothing in the app unparcels one.
package media;

import android.graphics.Bitmap;
import android.media.MediaDescription;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import app.compat.ParcelCreator;

public final class MediaDescriptionParcel {
    public static final Parcelable.Creator CREATOR = new ParcelCreator(17);

    public final String mediaId;
    public final CharSequence title;
    public final CharSequence subtitle;
    public final CharSequence description;
    public final Bitmap iconBitmap;
    public final Uri iconUri;
    public final Bundle extras;
    public final Uri mediaUri;
    /**
     * Only holds platformDescription, which stays null unless set; media3-session's
     * MediaDescriptionCompat builds and caches it on request.
     */
    public MediaDescription platformDescription;

    public MediaDescriptionParcel(String mediaId, CharSequence title, CharSequence subtitle, CharSequence description,
            Bitmap iconBitmap, Uri iconUri, Bundle extras, Uri mediaUri) {
        this.mediaId = mediaId;
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.iconBitmap = iconBitmap;
        this.iconUri = iconUri;
        this.extras = extras;
        this.mediaUri = mediaUri;
    }
}
