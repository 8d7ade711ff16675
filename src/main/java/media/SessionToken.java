package media;

import android.media.session.MediaSession;
import android.os.Parcel;
import android.os.Parcelable;

import app.compat.ParcelCreator;

/** Token controllers use to connect to a media session; extra is the session's own binder, if any. */
public final class SessionToken implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ParcelCreator(20);

    public final MediaSession.Token token;
    public final Object extra;

    public SessionToken(MediaSession.Token token, Object extra) {
        this.token = token;
        this.extra = extra;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(token, flags);
    }
}
