package unnamed;

import java.util.HashMap;

/**
 * 上报模块各表所用的普通哈希表（按 key 存放的 kfmt 条目）。
 */
public class LiteMap<K, V> extends HashMap<K, V> {
}
