// Stand-in: an unmodifiable list of parsed entries or message lines; Guava's ImmutableList underneath.
package collect;

public final class RtpInfoList extends ImmutableList {
    public static final RtpInfoList EMPTY = new RtpInfoList(com.google.common.collect.ImmutableList.of());

    public RtpInfoList(com.google.common.collect.ImmutableList<Object> items) {
        super(items);
    }
}
