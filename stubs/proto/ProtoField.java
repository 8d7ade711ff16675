// Stand-in: OpenTelemetry's ProtoFieldInfo (shrunk), not among the libraries served here: a protobuf
// field's number, tag and JSON name, made only by constants that nothing reads.
package proto;

public final class ProtoField {

    public final int fieldNumber;
    public final int tag;
    public final String jsonName;

    private ProtoField(int fieldNumber, int tag, String jsonName) {
        this.fieldNumber = fieldNumber;
        this.tag = tag;
        this.jsonName = jsonName;
    }

    public static ProtoField create(int fieldNumber, int tag, String jsonName) {
        return new ProtoField(fieldNumber, tag, jsonName);
    }
}
