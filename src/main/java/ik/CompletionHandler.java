package ik;

import a1.DeferredAdapter;

/** Told when a deferred completes; the cause is null on success. Kind 1 forwards to an adapter. */
public final class CompletionHandler {
    public final DeferredAdapter adapter;
    public final int kind;

    public CompletionHandler(DeferredAdapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    public void invoke(Throwable cause) {
        adapter.onCompleted(cause);
    }
}
