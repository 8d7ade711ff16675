// Stand-in: collects the lines of a message; hands the work on to Guava's ImmutableList.Builder.
package collect;

public final class ResponseTextBuilder {
    private final com.google.common.collect.ImmutableList.Builder<Object> builder;

    public ResponseTextBuilder(int expectedSize) {
        builder = com.google.common.collect.ImmutableList.builderWithExpectedSize(expectedSize);
    }

    public ResponseTextBuilder add(String line) {
        builder.add(line);
        return this;
    }

    public RtpInfoList build() {
        return new RtpInfoList(builder.build());
    }
}
