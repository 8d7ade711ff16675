package collect;

/** Factory of empty collectors. */
public final class ByteCollectors {

    private ByteCollectors() {
    }

    public static ByteCollector create() {
        return new ByteCollector();
    }
}
