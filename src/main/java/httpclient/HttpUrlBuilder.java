package httpclient;

/** A frame being assembled; length is its declared content length, 0 or less when unknown. */
public interface HttpUrlBuilder {

    /**
     * Callers must treat zero and any negative value alike as unknown.
     */
    long length();
}
