// Stand-in: media3-session's legacy MediaMetadataCompat (shrunk): its values as a bundle, as the
// dispatcher's parcel case reads them. Nothing in the app unparcels one.
package media;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.compat.ParcelCreator;

public final class MediaMetadataParcel {
    public static final Parcelable.Creator CREATOR = new ParcelCreator(18);

    public final Bundle bundle;

    public MediaMetadataParcel(Parcel in) {
        this.bundle = in.readBundle(MediaMetadataParcel.class.getClassLoader());
    }
}
