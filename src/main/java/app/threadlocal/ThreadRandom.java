/*
 * Hands each calling thread its own Random, created on first use by ThreadLocalValue kind 0.
 */
package app.threadlocal;

import java.util.Random;

public final class ThreadRandom extends RandomProvider {

    public final ThreadLocalValue randomHolder = new ThreadLocalValue(0);

    @Override
    public final Random getRandom() {
        return (Random) randomHolder.get();
    }
}
