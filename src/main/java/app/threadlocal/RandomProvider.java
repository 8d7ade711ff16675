package app.threadlocal;

import java.util.Random;

/** Supplies the Random that the calling thread should use. */
public abstract class RandomProvider {

    public abstract Random getRandom();
}
