/*
 * Contract for messages that expose a default instance and report whether they are initialized.
 */
package unnamed;

public interface InitializableMessage {

   DefaultMessage getDefaultInstanceForType();

   boolean isInitialized();

}
