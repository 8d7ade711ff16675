package ipc;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import app.compat.ParcelCreator;

/** A result receiver that can travel in a Parcel; results sent to it reach the original receiver. */
public final class ReceiverHolder implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ParcelCreator(11);

    public RemoteReceiver receiver;

    /** Sends a result to the receiver; a receiver that has gone away is skipped. */
    public void send(int resultCode, Bundle resultData) {
        if (receiver == null) {
            return;
        }
        try {
            receiver.send(resultCode, resultData);
        } catch (RemoteException ignored) {
            // The receiving process is gone; there is nobody left to tell.
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeStrongBinder(receiver != null ? receiver.asBinder() : null);
    }
}
