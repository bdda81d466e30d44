/*
 * Marker contract adding nothing beyond default-instance access and the initialized check.
 */
package unnamed;

public interface ResponseOrBuilder
   extends InitializableMessage {

}
