// Stand-in: the legacy IResultReceiver.Stub.Proxy (shrunk): the remote binder, as the dispatcher
// sets it.
package ipc;

import android.os.IBinder;

public final class RemoteReceiverProxy implements RemoteReceiver {
    public IBinder remote;

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
