package unnamed;

/**
 * The root of the callback specifications (see {@link SpecMarker}).
 */
public interface SpecContract {
}
