// Stand-in: media3-session's legacy ResultReceiver (shrunk), in the shape the dispatcher's parcel
// case fills. Nothing in the app unparcels one.
package ipc;

import android.os.Parcelable;

import app.compat.ParcelCreator;

public final class ReceiverHolder {
    public static final Parcelable.Creator CREATOR = new ParcelCreator(11);

    public RemoteReceiver receiver;
}
