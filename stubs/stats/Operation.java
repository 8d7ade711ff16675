// Stand-in: a stored query of transport-runtime's SQLiteEventStore (shrunk), chosen by code; only a
// dispatcher case that nothing creates makes one.
package stats;

public final class Operation {
    public final int code;

    public Operation(int code) {
        this.code = code;
    }
}
