package unnamed;

/**
 * 回调规格的根（见 {@link SpecMarker}）。
 */
public interface SpecContract {
}
