/*
 * Adds no members to Action; it gives the same contract a separate type.
 */
package unnamed;

public interface TypedMarker<T> extends Action<T> {
}
