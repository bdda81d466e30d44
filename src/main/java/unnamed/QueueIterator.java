/*
 * Iterates a queue by draining it: computeNext removes the head on each call and signals the end
 * once the queue is empty. The varargs constructor copies its elements into a new ArrayDeque. The
 * queue constructor consumes the caller's own queue.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.base.Preconditions;
import com.google.common.collect.AbstractIterator;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Queue;

@GwtCompatible
public class QueueIterator<T> extends AbstractIterator<T> {

    private final Queue<T> queue;

    public QueueIterator(T... elements) {
        // ArrayDeque rejects null elements, so a null argument throws NullPointerException here.
        this.queue = new ArrayDeque<>(elements.length);
        Collections.addAll(this.queue, elements);
    }

    @Override
    public T computeNext() {
        return this.queue.isEmpty() ? endOfData() : this.queue.remove();
    }

    public QueueIterator(Queue<T> queue) {
        this.queue = Preconditions.checkNotNull(queue);
    }

}
