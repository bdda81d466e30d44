package unnamed;

import java.util.Iterator;

/**
 * An iterator that gives, for each element of a backing iterator, what {@link #transform(Object)} makes of it.
 * Removing goes through to the backing iterator.
 */
public abstract class MappingIterator<F, T> implements Iterator<T> {

    private final Iterator<? extends F> backingIterator;

    public MappingIterator(Iterator<? extends F> backingIterator) {
        this.backingIterator = Checks.checkNotNull(backingIterator);
    }

    /** What the element {@code from} of the backing iterator becomes. */
    public abstract T transform(F from);

    @Override
    public final boolean hasNext() {
        return backingIterator.hasNext();
    }

    @Override
    public final T next() {
        return transform(backingIterator.next());
    }

    @Override
    public final void remove() {
        backingIterator.remove();
    }
}
