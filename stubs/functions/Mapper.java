// Stand-in: RxJava's Function (shrunk), which is not on the class path here; only the unused
// MediaCallbacks implements it (its kinds 12 and 13 are RxJava's Array2Func and Identity).
package functions;

public interface Mapper {
    Object apply(Object input);
}
