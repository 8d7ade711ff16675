package media;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.compat.ParcelCreator;

/** Metadata of a media item (title, artist, duration...) as a bundle of values by key. */
public final class MediaMetadataParcel implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ParcelCreator(18);

    public final Bundle bundle;

    public MediaMetadataParcel(Bundle bundle) {
        this.bundle = new Bundle(bundle);
    }

    public MediaMetadataParcel(Parcel in) {
        this.bundle = in.readBundle(MediaMetadataParcel.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeBundle(bundle);
    }
}
