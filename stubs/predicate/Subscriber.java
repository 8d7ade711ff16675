// Stand-in: RxJava's AppendOnlyLinkedArrayList.NonThrowingPredicate (shrunk), which is not on the
// class path here; only the unused DrainSubscriber implements it.
package predicate;

public interface Subscriber {

    boolean test(Object event);
}
