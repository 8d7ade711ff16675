// Stand-in: the legacy IResultReceiver binder interface (shrunk): its descriptor, as the dispatcher
// reads it.
package ipc;

import android.os.IInterface;

public interface RemoteReceiver extends IInterface {
    String DESCRIPTOR = "android.support.v4.os.IResultReceiver";
}
