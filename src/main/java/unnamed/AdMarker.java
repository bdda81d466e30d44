/*
 * Marker interface that adds no members beyond those of MarkerContract.
 */
package unnamed;

public interface AdMarker extends MarkerContract {
}
