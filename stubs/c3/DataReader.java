// Stand-in: peek-only reader over a media3 ExtractorInput; I/O failures are rethrown unchecked.
package c3;

import androidx.media3.extractor.ExtractorInput;

import java.io.IOException;
import java.io.UncheckedIOException;

public final class DataReader {
    public final ExtractorInput input;

    public DataReader(ExtractorInput input) {
        this.input = input;
    }

    public boolean peekFully(byte[] target, int offset, int length, boolean allowEndOfInput) {
        try {
            return input.peekFully(target, offset, length, allowEndOfInput);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public boolean advancePeek(int length, boolean allowEndOfInput) {
        try {
            return input.advancePeekPosition(length, allowEndOfInput);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
