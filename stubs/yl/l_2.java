// Stand-in: Okio's ByteString (shrunk); holds an okio.ByteString.
package yl;

import okio.ByteString;

public final class l_2 {
    public final ByteString bytes;

    public l_2(ByteString bytes) {
        this.bytes = bytes;
    }
}
