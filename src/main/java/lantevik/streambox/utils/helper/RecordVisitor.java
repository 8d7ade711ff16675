/*
 * Callback for each RecordRow; both EntryCollector and SqlInserter implement it, so one row stream
 * can feed either grouping or insertion.
 */
package lantevik.streambox.utils.helper;

public interface RecordVisitor {

    void acceptRecord(RecordRow recordRow);
}
