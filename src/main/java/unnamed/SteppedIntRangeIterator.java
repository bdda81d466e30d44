package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * 遍历 {@link SteppedIntRange} 中的整数：从 {@code first} 到 {@code last}（两端都包含），步长为
 * {@code step}。
 */
public final class SteppedIntRangeIterator implements Iterator<Integer> {

    private final int step;
    private final int finalElement;
    private boolean hasNext;
    private int next;

    public SteppedIntRangeIterator(int first, int last, int step) {
        this.step = step;
        this.finalElement = last;
        this.hasNext = step > 0 ? first <= last : first >= last;
        this.next = hasNext ? first : finalElement;
    }

    @Override
    public boolean hasNext() {
        return hasNext;
    }

    @Override
    public Integer next() {
        int value = next;
        if (value == finalElement) {
            if (!hasNext) {
                throw new NoSuchElementException();
            }
            hasNext = false;
        } else {
            next += step;
        }
        return value;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
