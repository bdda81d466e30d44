/*
 * Marker interface that adds no members beyond SpecContract.
 */
package unnamed;

public interface SpecMarker extends SpecContract {
}
