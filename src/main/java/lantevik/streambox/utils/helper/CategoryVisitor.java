package lantevik.streambox.utils.helper;

/**
 * Callback that receives one category row at a time, as a pair of category id and name.
 */
public interface CategoryVisitor {
    /**
     * Called once for each category row that is read.
     */
    void acceptCategory(StringPair row);
}
