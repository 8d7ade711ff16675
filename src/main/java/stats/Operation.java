package stats;

/** A stored-event query, chosen by code (10 lists the contexts with pending events). */
public final class Operation {
    public final int code;

    public Operation(int code) {
        this.code = code;
    }
}
