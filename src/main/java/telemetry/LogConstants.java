/*
 * Holds one shared protobuf field descriptor for resourceLogs, built at class load.
 */
package telemetry;

import io.opentelemetry.exporter.internal.marshal.ProtoFieldInfo;

public abstract class LogConstants {

    public static final ProtoFieldInfo resourceLogType = ProtoFieldInfo.create(1, 10, "resourceLogs");
}
