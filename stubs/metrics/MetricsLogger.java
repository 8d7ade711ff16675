// Stand-in: firebase-inappmessaging's MetricsLoggerClient (shrunk), which no registry here serves;
// only a dispatcher case that nothing creates hands one on.
package metrics;

public interface MetricsLogger {
}
