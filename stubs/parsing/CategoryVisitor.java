// Stand-in: media3's SubtitleParser (shrunk): parses a byte range and hands every cue it finds to
// the output. Only StringUtils.readBlock, which nothing calls, reads it.
package parsing;

import app.handlers.ActionRouter;

public interface CategoryVisitor {

    void read(byte[] data, int offset, int length, ReadMode mode, ActionRouter output);
}
