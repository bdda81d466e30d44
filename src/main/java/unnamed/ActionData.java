package unnamed;

/**
 * 分发给 {@link ActivityActionListener} 的消息数据
 */
public class ActionData {
}
