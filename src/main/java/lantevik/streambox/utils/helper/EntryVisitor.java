package lantevik.streambox.utils.helper;

/**
 * Callback that receives one EntryRow at a time.
 */
public interface EntryVisitor {

    void acceptEntry(EntryRow entryRow);
}
