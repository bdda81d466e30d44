package unnamed;

/**
 * A declaration whose derived forms (such as a copy with its type arguments put in) are of its own type {@code T}.
 */
public interface SelfTyped<T> {
}
