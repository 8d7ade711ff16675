// Stand-in: the work request an update applies; hands on androidx.work's WorkRequest.
package androidx.work;

public final class n0_2 {
    public final WorkRequest request;

    public n0_2(WorkRequest request) {
        this.request = request;
    }
}
