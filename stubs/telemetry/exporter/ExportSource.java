package telemetry.exporter;

/** The exporter an export result came from. */
public interface ExportSource {
}
