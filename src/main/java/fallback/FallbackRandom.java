package fallback;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import app.threadlocal.RandomProvider;

/** Uses the platform's per-thread ThreadLocalRandom. */
public final class FallbackRandom extends RandomProvider {

    @Override
    public Random getRandom() {
        return ThreadLocalRandom.current();
    }
}
