package media;

import android.os.Parcel;
import android.os.Parcelable;

import app.compat.ParcelCreator;

/** A user rating: its style and value (a negative value means unrated). */
public final class RatingParcel implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ParcelCreator(23);

    public final int ratingStyle;
    public final float ratingValue;

    public RatingParcel(int ratingStyle, float ratingValue) {
        this.ratingStyle = ratingStyle;
        this.ratingValue = ratingValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(ratingStyle);
        out.writeFloat(ratingValue);
    }
}
