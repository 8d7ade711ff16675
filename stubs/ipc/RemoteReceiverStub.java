// Stand-in: the legacy IResultReceiver.Stub (shrunk): only its transaction code is read.
package ipc;

import android.os.IBinder;

public final class RemoteReceiverStub {
    public static final int transactionCode = IBinder.FIRST_CALL_TRANSACTION;

    private RemoteReceiverStub() {
    }
}
