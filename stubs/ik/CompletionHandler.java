// Stand-in: kotlinx-coroutines' completion handler wrapper (shrunk); only dead library code
// (d_2.e) creates it.
package ik;

import a1.DeferredAdapter;

public final class CompletionHandler {
    public final DeferredAdapter adapter;
    public final int kind;

    public CompletionHandler(DeferredAdapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }
}
