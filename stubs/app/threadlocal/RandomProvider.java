// Stand-in: the Kotlin standard library's AbstractPlatformRandom (shrunk; getRandom is its impl);
// only the unused RandomSource picks one.
package app.threadlocal;

import java.util.Random;

public abstract class RandomProvider {

    public abstract Random getRandom();
}
