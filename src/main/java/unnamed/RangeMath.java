package unnamed;

/**
 * {@link SteppedIntRange} 的范围运算。
 */
public final class RangeMath {

    private RangeMath() {
    }

    /**
     * 从 {@code start} 以步长 1 递减到 0 的范围的最后一个元素：{@code start} 为 0
     * 或更大时为 0（否则范围为空，其最后边界仍为 0）。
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
