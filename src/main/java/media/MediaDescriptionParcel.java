package media;

import android.graphics.Bitmap;
import android.media.MediaDescription;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.compat.ParcelCreator;

/** Description of a media item shown by media controllers: ids, texts, icon, extras and URI. */
public final class MediaDescriptionParcel implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ParcelCreator(17);

    public final String mediaId;
    public final CharSequence title;
    public final CharSequence subtitle;
    public final CharSequence description;
    public final Bitmap iconBitmap;
    public final Uri iconUri;
    public final Bundle extras;
    public final Uri mediaUri;
    /** The platform description this was read from, reused when writing. */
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

    /** The platform form of this description, built once. */
    public MediaDescription toPlatform() {
        if (platformDescription == null) {
            platformDescription = new MediaDescription.Builder()
                    .setMediaId(mediaId)
                    .setTitle(title)
                    .setSubtitle(subtitle)
                    .setDescription(description)
                    .setIconBitmap(iconBitmap)
                    .setIconUri(iconUri)
                    .setExtras(extras)
                    .setMediaUri(mediaUri)
                    .build();
        }
        return platformDescription;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        toPlatform().writeToParcel(out, flags);
    }
}
