// Stand-in: a material component runnable (shrunk) that runs its target's action kind.
package af;

public final class b_2 {
    public final Object target;
    public final int kind;

    public b_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }
}
