// Stand-in: RxJava's function of many values (shrunk), as zip uses it.
package yh;

public interface c_2 {
    Object apply(Object[] values);
}
