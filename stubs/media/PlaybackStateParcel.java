// Stand-in: media3-session's legacy PlaybackStateCompat (shrunk), in the shape the dispatcher's
// parcel case reads. Nothing in the app unparcels one.
package media;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

import app.compat.ParcelCreator;

public final class PlaybackStateParcel {
    public static final Parcelable.Creator CREATOR = new ParcelCreator(21);

    public final int state;
    public final long position;
    public final long bufferedPosition;
    public final float speed;
    public final long actions;
    public final int errorCode;
    public final CharSequence errorMessage;
    public final long updateTime;
    public final List<CustomActionParcel> customActions;
    public final long activeItemId;
    public final Bundle extras;

    @SuppressWarnings("unchecked")
    public PlaybackStateParcel(Parcel in) {
        state = in.readInt();
        position = in.readLong();
        speed = in.readFloat();
        updateTime = in.readLong();
        bufferedPosition = in.readLong();
        actions = in.readLong();
        errorMessage = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        customActions = in.createTypedArrayList((Parcelable.Creator<CustomActionParcel>) CustomActionParcel.CREATOR);
        activeItemId = in.readLong();
        // Extras are read with this class's loader, whereas media3-session's PlaybackStateCompat
        // uses MediaSessionCompat's.
        extras = in.readBundle(PlaybackStateParcel.class.getClassLoader());
        errorCode = in.readInt();
    }
}
