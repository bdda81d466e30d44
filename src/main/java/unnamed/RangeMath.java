package unnamed;

/**
 * Range arithmetic for {@link SteppedIntRange}.
 */
public final class RangeMath {

    private RangeMath() {
    }

    /**
     * The last element of the range that counts down by one from {@code start} to 0: 0 when {@code start} is 0
     * or more (the range is empty otherwise, and its last bound is still 0).
     */
    public static int lastElement(int start) {
        return progressionLastElement(start, 0, -1);
    }

    private static int progressionLastElement(int start, int end, int step) {
        if (step > 0) {
            return start >= end ? end : end - differenceModulo(end, start, step);
        }
        return start <= end ? end : end + differenceModulo(start, end, -step);
    }

    private static int differenceModulo(int a, int b, int c) {
        return mod(mod(a, c) - mod(b, c), c);
    }

    private static int mod(int a, int b) {
        int mod = a % b;
        return mod >= 0 ? mod : mod + b;
    }
}
