// Stand-in: an OpenTelemetry exporter (shrunk); only its type is named, by a constructor that
// nothing calls.
package telemetry.exporter;

public interface ExportSource {
}
