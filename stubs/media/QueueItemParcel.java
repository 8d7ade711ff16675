// Stand-in: media3-session's legacy MediaSessionCompat.QueueItem (shrunk): a description and its
// queue id, as the dispatcher's parcel case reads them. Nothing in the app unparcels one.
package media;

import android.os.Parcel;
import android.os.Parcelable;

import app.compat.ParcelCreator;

public final class QueueItemParcel {
    public static final Parcelable.Creator CREATOR = new ParcelCreator(19);

    public final MediaDescriptionParcel description;
    public final long id;

    public QueueItemParcel(Parcel in) {
        this.description = (MediaDescriptionParcel) MediaDescriptionParcel.CREATOR.createFromParcel(in);
        this.id = in.readLong();
    }
}
