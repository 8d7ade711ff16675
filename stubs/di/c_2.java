// Stand-in: RxJava's function shape (shrunk): maps one value to another.
package di;

public interface c_2 {
    Object apply(Object value);
}
