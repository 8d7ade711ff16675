/*
 * Callback that receives each LiveRow; SqlInserter implements it to insert live rows.
 */
package lantevik.streambox.utils.helper;

public interface LiveVisitor {

    void acceptLive(LiveRow liveRow);
}
