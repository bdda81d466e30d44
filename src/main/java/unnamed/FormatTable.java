package unnamed;

/**
 * The report formats by event name (a {@link LiteMap}).
 */
public class FormatTable<K, V> extends LiteMap<K, V> {
}
