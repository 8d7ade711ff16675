package parsing;

import app.handlers.ActionRouter;

/** Parses a byte range and hands every item it finds to the output, in order. */
public interface CategoryVisitor {

    void read(byte[] data, int offset, int length, ReadMode mode, ActionRouter output);
}
