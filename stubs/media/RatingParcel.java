// Stand-in: media3-session's legacy RatingCompat (shrunk): style and value, as the dispatcher's
// parcel case builds it. Nothing in the app unparcels one.
package media;

import android.os.Parcelable;

import app.compat.ParcelCreator;

public final class RatingParcel {
    public static final Parcelable.Creator CREATOR = new ParcelCreator(23);

    public final int ratingStyle;
    public final float ratingValue;

    public RatingParcel(int ratingStyle, float ratingValue) {
        this.ratingStyle = ratingStyle;
        this.ratingValue = ratingValue;
    }
}
