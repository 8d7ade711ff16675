package ipc;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/** Receives a result code and data sent back across processes. */
public interface RemoteReceiver extends IInterface {
    String DESCRIPTOR = "android.support.v4.os.IResultReceiver";

    void send(int resultCode, Bundle resultData) throws RemoteException;
}
