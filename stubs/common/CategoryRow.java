// Stand-in: a library's value consumer (shrunk); only TaskDispatcher, which nothing in the app
// creates, implements it.
package common;

public interface CategoryRow {
    void accept(Object value);
}
