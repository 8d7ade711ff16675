package telemetry;

import proto.ProtoField;

public abstract class LogConstants {

    public static final ProtoField resourceLogType = ProtoField.create(1, 10, "resourceLogs");
}
