package unnamed;

/**
 * A function of one argument.
 */
public interface Callback2<P, R> {

    R invoke(P p);
}
