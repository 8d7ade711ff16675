// Stand-in: an OpenTelemetry exporter (shrunk), not among the libraries served here; taken only by a
// constructor that nothing calls.
package telemetry.exporter;

public interface ExportSource {
}
