// Stand-in: the pre-API-31 content payload builder, filled through its clip and source fields;
// the payload is built by androidx ContentInfoCompat.Builder.
package content;

public final class LegacyContentPayloadBuilder extends ContentPayloadBuilder {

    public LegacyContentPayloadBuilder() {
    }
}
