/*
 * Marker interface extending SpecMarker; it adds no methods.
 */
package unnamed;

public interface RollAdCallback extends SpecMarker{}
