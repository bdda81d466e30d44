package unnamed;

import java.util.Random;

/**
 * Random numbers in a range.
 */
public class RandomGenerator {
    private static final Random RANDOM = new Random();

    /**
     * A random number from min (included) to max (left out).
     */
    public static int nextInt(int min, int max) {
        return min + RANDOM.nextInt(max - min);
    }
}
