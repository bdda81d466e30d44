package unnamed;

import com.google.common.collect.ListMultimap;

/**
 * 把值保存在 {@link ListMultimap} 中的对象。
 */
public interface ProviderSource<K, V> {

    /** 保存值的 multimap。 */
    ListMultimap<K, V> getMultimap();
}
