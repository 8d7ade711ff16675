package proto;

/**
 * One field of a protobuf message as written by the log exporter: its number, its encoded tag and
 * its JSON name.
 */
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
