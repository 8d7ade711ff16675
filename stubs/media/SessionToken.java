// Stand-in: media3-session's legacy MediaSessionCompat.Token (shrunk): the platform token, as the
// dispatcher's parcel case builds it. Nothing in the app unparcels one.
package media;

import android.media.session.MediaSession;
import android.os.Parcelable;

import app.compat.ParcelCreator;

public final class SessionToken {
    public static final Parcelable.Creator CREATOR = new ParcelCreator(20);

    public final MediaSession.Token token;
    public final Object extra;

    public SessionToken(MediaSession.Token token, Object extra) {
        this.token = token;
        this.extra = extra;
    }
}
