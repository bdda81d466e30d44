package unnamed;

/**
 * 消息类型的默认实例，即 {@link InitializableMessage#getDefaultInstanceForType()} 所给出的。
 */
public interface DefaultMessage {
}
