package transport;

import serialization.EncoderHolder;

/** Where batched uploads are sent from: the body encoder and the read timeout in milliseconds. */
public final class UploadBackend {

    public final EncoderHolder encoder;
    public final int readTimeout;

    public UploadBackend(EncoderHolder encoder, int readTimeout) {
        this.encoder = encoder;
        this.readTimeout = readTimeout;
    }
}
