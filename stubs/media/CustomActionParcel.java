// Stand-in: media3-session's legacy PlaybackStateCompat.CustomAction (shrunk), in the shape the
// dispatcher's parcel case reads. Nothing in the app unparcels one.
package media;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.compat.ParcelCreator;

public final class CustomActionParcel {
    public static final Parcelable.Creator CREATOR = new ParcelCreator(22);

    public final String action;
    public final CharSequence name;
    public final int icon;
    public final Bundle extras;

    public CustomActionParcel(Parcel in) {
        this.action = in.readString();
        this.name = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        this.icon = in.readInt();
        this.extras = in.readBundle(CustomActionParcel.class.getClassLoader());
    }
}
