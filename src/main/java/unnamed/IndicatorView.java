package unnamed;

/**
 * The indicator drawn under the tabs of a paged view (see {@link ObservableDataAdapter#createView}).
 */
public interface IndicatorView {
}
