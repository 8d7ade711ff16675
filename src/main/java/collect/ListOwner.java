package collect;

/** Owner of merged lists; scope is part of every key it hands out. */
public final class ListOwner {
    public final Object scope;

    public ListOwner(Object scope) {
        this.scope = scope;
    }
}
