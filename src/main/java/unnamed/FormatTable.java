package unnamed;

/**
 * 按事件名存放的上报格式（一个 {@link LiteMap}）。
 */
public class FormatTable<K, V> extends LiteMap<K, V> {
}
