package unnamed;

/**
 * 在分页视图的标签下方绘制的指示器（见 {@link ObservableDataAdapter#createView}）。
 */
public interface IndicatorView {
}
