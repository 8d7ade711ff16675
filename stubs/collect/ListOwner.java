// Stand-in: a library's owner of merged lists (shrunk): its scope; only the unused TaskDispatcher
// reads it.
package collect;

public final class ListOwner {
    public Object scope;
}
