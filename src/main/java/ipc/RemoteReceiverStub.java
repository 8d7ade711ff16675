package ipc;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/** Local side of a RemoteReceiver: takes send calls arriving over the binder. */
public abstract class RemoteReceiverStub extends Binder implements RemoteReceiver {
    /** Transaction code of send. */
    public static final int transactionCode = IBinder.FIRST_CALL_TRANSACTION;

    protected RemoteReceiverStub() {
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == transactionCode) {
            data.enforceInterface(DESCRIPTOR);
            int resultCode = data.readInt();
            Bundle resultData = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
            send(resultCode, resultData);
            return true;
        }
        return super.onTransact(code, data, reply, flags);
    }
}
