// Stand-in: the Kotlin standard library's PlatformThreadLocalRandom (shrunk); only the unused
// RandomSource creates it. Its Random is the platform's ThreadLocalRandom.
package fallback;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import app.threadlocal.RandomProvider;

public final class FallbackRandom extends RandomProvider {

    @Override
    public Random getRandom() {
        return ThreadLocalRandom.current();
    }
}
