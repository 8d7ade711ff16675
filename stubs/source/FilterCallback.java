// Stand-in: media3's subtitle output buffer owner (shrunk); only its type is read.
package source;

public interface FilterCallback {
    void onBufferFilled(Object buffer);
}
