// Stand-in: a generated dependency component (shrunk dagger shape): a to g hold its providers.
package p;

public class c3_2 {
    public Object a;
    public Object b;
    public Object c;
    public Object d;
    public Object e;
    public Object f;
    public Object g;
}
