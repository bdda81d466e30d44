package unnamed;

/**
 * A piece of work that gives back a result when invoked.
 */
public interface Action<T> {
    T invoke();
}
