// Stand-in: a module provider (shrunk dagger shape): kind picks what the module provides.
package m9;

public final class f_2 implements i9.b_2 {
    public final e_2 module;
    public final int kind;

    public f_2(e_2 module, int kind) {
        this.module = module;
        this.kind = kind;
    }
}
