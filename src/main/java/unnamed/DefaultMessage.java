package unnamed;

/**
 * A message type's default instance, as {@link InitializableMessage#getDefaultInstanceForType()} gives it.
 */
public interface DefaultMessage {
}
