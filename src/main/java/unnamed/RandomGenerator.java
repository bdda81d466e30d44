package unnamed;

import java.util.Random;

/**
 * 某个范围内的随机数。
 */
public class RandomGenerator {
    private static final Random RANDOM = new Random();

    /**
     * 从 min（包含）到 max（不包含）的随机数。
     */
    public static int nextInt(int min, int max) {
        return min + RANDOM.nextInt(max - min);
    }
}
