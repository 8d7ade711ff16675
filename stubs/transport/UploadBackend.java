// Stand-in: transport-backend-cct's CctTransportBackend (shrunk), read only by an upload method
// that nothing calls: its body encoder and its read timeout in milliseconds.
package transport;

import serialization.EncoderHolder;

public final class UploadBackend {
    public EncoderHolder encoder;
    public int readTimeout;
}
