// Stand-in: OneSignal's operation (shrunk), which no registry here serves; only OperationSource
// names it.
package operations;

public interface Operation {
}
