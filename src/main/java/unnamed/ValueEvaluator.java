package unnamed;

/**
 * Computes the value between startValue and endValue for a given animation fraction.
 */
public interface ValueEvaluator<T> {
    T evaluate(float fraction, final T startValue, final T endValue);
}
