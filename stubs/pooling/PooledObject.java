// Stand-in: the shape of Glide's FactoryPools.Poolable as the code uses it: the pooled object's
// state verifier carries the released flag that acquire and release set.
package pooling;

public interface PooledObject {

    StateVerifier getStateVerifier();

    final class StateVerifier {
        public volatile boolean released;
    }
}
