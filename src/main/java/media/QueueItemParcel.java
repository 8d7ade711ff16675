package media;

import android.os.Parcel;
import android.os.Parcelable;

import app.compat.ParcelCreator;

/** One item of a media session's queue: its description and its id in the queue. */
public final class QueueItemParcel implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ParcelCreator(19);

    public final MediaDescriptionParcel description;
    public final long id;

    public QueueItemParcel(MediaDescriptionParcel description, long id) {
        this.description = description;
        this.id = id;
    }

    public QueueItemParcel(Parcel in) {
        this.description = (MediaDescriptionParcel) MediaDescriptionParcel.CREATOR.createFromParcel(in);
        this.id = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        description.writeToParcel(out, flags);
        out.writeLong(id);
    }
}
