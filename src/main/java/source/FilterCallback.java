package source;

/** Told when a subtitle output buffer has been filled. */
public interface FilterCallback {
    void onBufferFilled(Object buffer);
}
