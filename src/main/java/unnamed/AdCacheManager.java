/*
 * Keeps ready ad loaders in memory, grouped under a string key in sorted concurrent sets, so a
 * later request can reuse an ad that is already loaded. The public AdCache methods either put a
 * decoded prefix before the id or use the key as given, then call the private add, remove, obtain,
 * has and clear helpers, which all share cacheMap. Adding stores the loader's cache copy and
 * renumbers impression order across the whole set. Reads first drop expired or already shown
 * entries, then hand back the set's first entry without removing it. A single shared instance
 * comes from getInstance.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;

public class AdCacheManager implements AdCache, CacheListener {

    private static final String TAG = StringDecoder.decode("");


    /**
     * 按不同类型的广告唯一ID缓存广告
     */
    private final Map<String, ConcurrentSkipListSet<CacheEntry>> cacheMap = new ConcurrentHashMap<>();

    /**
     * 添加缓存
     *
     * @param providerId 缓存KEY
     * @param loader  广告载体
     */
    private void addCache(String providerId, AdLoader loader) {
        // A null loader is ignored, so nothing is cached and no key is created.
        if (loader == null) {
            return;
        }

        //判断是否可以缓存
        if (!loader.isSupportCache()) {
            if (SceneAdSdk.isDebug()) {
                if (providerId.startsWith(StringDecoder.decode(""))) {
                    LogUtils.logi(TAG, StringDecoder.decode("") + providerId + StringDecoder.decode("") + loader.getPositionId());
                } else {
                    LogUtils.logi(TAG, StringDecoder.decode("") + providerId + StringDecoder.decode("") + loader.getPositionId());
                }
            }
            // Loaders that do not support caching are rejected before any flag is set or any map
            // entry is made.
            return;
        }


        //获取目标AdWorker
        AdWorker adWorker = loader.getTargetWorker();

        // Without a target worker neither flag is set, and the impression order below starts at 0.
        if (adWorker != null) {
            // The virtual-id modes are checked first, so a worker in both a virtual mode and the
            // high ecpm pool mode is marked only as a virtual request.
            if (adWorker.isFillVAdPosIdCacheMode() || adWorker.isLoadVAdPosIdHostRequest()) {
                //虚拟广告请求标记
                loader.setVADPosIdRequest();
            } else if (adWorker.isFillHighEcpmPoolMode()) {
                //是否放入高ecpm池子
                loader.setHighEcpmPoolCache();
            }
        }

        //转换为缓存对象
        AdLoader cacheLoader = loader.toCache();
        ConcurrentSkipListSet<CacheEntry> cacheList;


        //判断是否已经缓存过该ID
        if (cacheMap.containsKey(providerId)) {
            // The set already under this key is reused, so new entries join the ads cached before.
            cacheList = cacheMap.get(providerId);
            if (cacheList == null) {
                cacheList = new ConcurrentSkipListSet<>();
            }
        } else {
            cacheList = new ConcurrentSkipListSet<>();
            // A new key gets its set registered at once, before the entry is added.
            cacheMap.put(providerId, cacheList);
        }

        //填充该id的缓存广告列表
        CacheEntry cacheEntry = CacheEntry.create(cacheLoader);
        // The skip-list set orders and deduplicates by CacheEntry comparison, so an entry that
        // compares equal to one already present is not added. Afterwards updateOrder renumbers
        // every entry in set order, from 1 when the worker is in normal mode and the loader has a
        // succeeded loader, otherwise from 0; three entries become 1, 2, 3 or 0, 1, 2.
        cacheList.add(cacheEntry);
        //更新缓存列表中广告的顺序
        updateOrder(cacheList, adWorker != null && adWorker.isNormalMode() && loader.getSucceedLoader() != null ? 1 : 0);
        if (SceneAdSdk.isDebug()) {
            if (providerId.startsWith(StringDecoder.decode(""))) {
                LogUtils.logi(TAG, StringDecoder.decode("") + providerId + StringDecoder.decode("") + cacheLoader.getPositionId());
            } else {
                LogUtils.logi(TAG, StringDecoder.decode("") + providerId + StringDecoder.decode("") + cacheLoader.getPositionId());
            }
        }
        //重新放入缓存
        cacheMap.put(providerId, cacheList);
        if (SceneAdSdk.isDebug()) {
            if (providerId.startsWith(StringDecoder.decode(""))) {
                LogUtils.logi(TAG, StringDecoder.decode("") + providerId + StringDecoder.decode("") + cacheList.toString());
            } else {
                LogUtils.logi(TAG, StringDecoder.decode("") + providerId + StringDecoder.decode("") + cacheList.toString());
            }
        }


    }

    /**
     * 移除缓存
     *
     * @param providerId 缓存KEY
     * @param loader  广告载体
     */
    private void removeCache(String providerId, AdLoader loader) {
        // Only a null key is guarded here; the loader itself is not checked.
        if (providerId == null) {
            return;
        }
        if (cacheMap.containsKey(providerId)) {
            //获取当前key的缓存列表
            ConcurrentSkipListSet<CacheEntry> cacheList = cacheMap.get(providerId);
            if (!cacheList.isEmpty()) {
                // Removal wraps the given loader in a new CacheEntry and removes whatever cached
                // entry compares equal to it.
                if (cacheList.remove(CacheEntry.create(loader))) {
                    // This success log is written whether or not the debug flag is on.
                    if (providerId.startsWith(StringDecoder.decode(""))) {
                        LogUtils.logi(TAG, StringDecoder.decode("") + providerId + StringDecoder.decode("") + loader.getPositionId());
                    } else {
                        LogUtils.logi(TAG, StringDecoder.decode("") + providerId + StringDecoder.decode("") + loader.getPositionId());
                    }

                }
                if (SceneAdSdk.isDebug()) {
                    if (providerId.startsWith(StringDecoder.decode(""))) {
                        LogUtils.logi(TAG, StringDecoder.decode("") + providerId + StringDecoder.decode("") + cacheList.toString());
                    } else {
                        LogUtils.logi(TAG, StringDecoder.decode("") + providerId + StringDecoder.decode("") + cacheList.toString());
                    }
                }
            }
        }
    }

    /**
     * 从缓存中获取数据
     *
     * @param providerId 缓存KEY
     */
    private AdLoader getCache(String providerId) {
        // The non-peek read: the returned loader's cache use count is increased.
        return obtainCache(providerId, false);
    }

    /**
     * 从缓存中获取广告对象
     *
     * @param providerId 缓存KEY
     * @param isPeek     为true时不增加缓存使用次数
     */
    private AdLoader obtainCache(String providerId, boolean isPeek) {
        AdLoader result = null;

        //判断是否不存在这一种ID的缓存
        if (!cacheMap.containsKey(providerId)) {
            // An unknown key means nothing was ever cached under it.
            return null;
        }

        ConcurrentSkipListSet<CacheEntry> cacheEntrySet = cacheMap.get(providerId);
        if (cacheEntrySet == null || cacheEntrySet.isEmpty()) {
            return null;
        }
        //校验
        removeInvalid(cacheEntrySet);
        // Purging can empty the set, in which case there is nothing to return.
        if (cacheEntrySet.isEmpty()) {
            return null;
        }

        //获取第一条
        CacheEntry firstCacheEntry = cacheEntrySet.first();
        // The first entry is the lowest in CacheEntry order, and it is the one handed out.
        AdLoader loader = firstCacheEntry.loader;

        // An expired head is removed and the lookup repeats through getCache until a usable entry
        // is found or the set runs empty.
        if (firstCacheEntry.isExpired()) {
            if (SceneAdSdk.isDebug()) {
                if (providerId.startsWith(StringDecoder.decode(""))) {
                    LogUtils.logi(TAG, StringDecoder.decode("") + providerId + StringDecoder.decode("") + loader.getPositionId());
                } else {
                    LogUtils.logi(TAG, StringDecoder.decode("") + providerId + StringDecoder.decode("") + loader.getPositionId());
                }
            }
            cacheEntrySet.remove(firstCacheEntry);
            return getCache(providerId);
        }
        //已展示过则移除
        if (loader.isHasTransferShow()) {
            if (SceneAdSdk.isDebug()) {
                if (providerId.startsWith(StringDecoder.decode(""))) {
                    LogUtils.logi(TAG, StringDecoder.decode("") + providerId + StringDecoder.decode("") + loader.getPositionId());
                } else {
                    LogUtils.logi(TAG, StringDecoder.decode("") + providerId + StringDecoder.decode("") + loader.getPositionId());
                }
            }
            // An entry that has already been shown is dropped the same way, and the next entry is
            // tried.
            cacheEntrySet.remove(firstCacheEntry);
            return getCache(providerId);
        }

        if (SceneAdSdk.isDebug()) {
            if (providerId.startsWith(StringDecoder.decode(""))) {
                LogUtils.logi(TAG, StringDecoder.decode("") + providerId + StringDecoder.decode("") + loader.getPositionId());
            } else {
                LogUtils.logi(TAG, StringDecoder.decode("") + providerId + StringDecoder.decode("") + loader.getPositionId());
            }
        }

        if (SceneAdSdk.isDebug()) {
            if (providerId.startsWith(StringDecoder.decode(""))) {
                LogUtils.logi(TAG, StringDecoder.decode("") + providerId + StringDecoder.decode("") + cacheEntrySet.toString());
            } else {
                LogUtils.logi(TAG, StringDecoder.decode("") + providerId + StringDecoder.decode("") + cacheEntrySet.toString());
            }
        }

        // A peek leaves the use count unchanged. In both cases the entry stays in the set, so
        // repeated reads return the same loader until it expires or is shown.
        if (!isPeek) {
            //更新对应的缓存使用次数
            loader.addCacheQuoteCount();
        }

        AdLoader cacheLoader = loader;
        result = cacheLoader;

        //重置广告池缓存展示价格
        cacheLoader.getStatisticsAdBean().setAdPoolCachePlacementEcpm(-1.0);


        // Before returning, the loader's ad pool cache placement ecpm is reset to -1.0, on peeks
        // as well as normal reads.
        return result;
    }

    /**
     * 是否有缓存
     *
     * @param providerId 缓存KEY
     * @return true 有缓存  false 无缓存
     */
    private boolean hasCache(String providerId) {
        boolean result = false;

        if (providerId == null) {
            return false;
        }
        // Checking first purges expired and shown entries from the set, so the answer counts only
        // usable ads.
        if (cacheMap.containsKey(providerId)) {
            ConcurrentSkipListSet<CacheEntry> cacheList = cacheMap.get(providerId);
            removeInvalid(cacheList);
            return cacheList != null && !cacheList.isEmpty();
        }
        // An unknown key reports no cache.
        return result;

    }


    /**
     * 清空一个缓存池
     *
     * @param providerId 缓存KEY
     */
    private void clearCache(String providerId) {
        if (providerId == null) {
            return;
        }

        // This log is written whether or not the debug flag is on.
        if (providerId.startsWith(StringDecoder.decode(""))) {
            LogUtils.logi(TAG, StringDecoder.decode("") + providerId + StringDecoder.decode(""));
        } else {
            LogUtils.logi(TAG, StringDecoder.decode("") + providerId + StringDecoder.decode(""));
        }
        if (cacheMap.containsKey(providerId)) {
            ConcurrentSkipListSet<CacheEntry> cacheList = cacheMap.get(providerId);
            if (cacheList != null) {
                // Clearing empties the set but leaves the key mapped, so later adds reuse the same
                // set.
                cacheList.clear();
                if (SceneAdSdk.isDebug()) {
                    if (providerId.startsWith(StringDecoder.decode(""))) {
                        LogUtils.logi(TAG, StringDecoder.decode("") + providerId + StringDecoder.decode("") + cacheList.toString());
                    } else {
                        LogUtils.logi(TAG, StringDecoder.decode("") + providerId + StringDecoder.decode("") + cacheList.toString());
                    }
                }
            }
        }
    }

    /**
     * 清除无效广告：已过期或已展示过的广告
     */
    private void removeInvalid(ConcurrentSkipListSet<CacheEntry> cacheList) {
        if (cacheList == null) {
            return;
        }

        // Skip-list set iterators are weakly consistent, so removing entries during this loop does
        // not throw ConcurrentModificationException.
        for (CacheEntry cacheEntry : cacheList) {

            if (cacheEntry.isExpired()) {
                cacheList.remove(cacheEntry);
                // The continue stops an entry that was just removed for expiry from being checked
                // for a show as well.
                continue;
            }

            if (cacheEntry.loader.isHasTransferShow()) {//广告已经展示过
                cacheList.remove(cacheEntry);
            }
        }
    }

    /**
     * 更新广告顺序
     */
    private void updateOrder(ConcurrentSkipListSet<CacheEntry> cacheList, int startOrder) {
        if (cacheList == null) {
            return;
        }

        // Numbers follow iteration order, which is ascending CacheEntry order, each entry getting
        // the previous number plus one.
        for (CacheEntry cacheEntry : cacheList) {
            cacheEntry.loader.setImpressionOrder(startOrder);
            startOrder++;
        }
    }


    /**
     * 模式：默认
     */
    public static final int MODE_DEFAULT = 0;
    /**
     * 模式：缓存KEY带前缀
     */
    public static final int MODE_PRIORITY = 1;

    /**
     * The holder's static field is created the first time getInstance runs, and class
     * initialisation makes sure exactly one instance is built.
     */
    public static class SingletonHolder {

        private static final AdCacheManager INSTANCE = new AdCacheManager();

        private SingletonHolder() {
        }

        public static AdCacheManager getInstance() {
            return INSTANCE;
        }
    }

    public static AdCacheManager getInstance() {
        return AdCacheManager.SingletonHolder.getInstance();
    }

    private AdCacheManager() {
    }

    @Override
    public void putCache(String adId, AdLoader loader) {
        // The prefixed variant: the id is stored under the decoded prefix plus the id.
        addCache(StringDecoder.decode("") + adId, loader);
    }

    @Override
    public void removeFromCache(String adId, AdLoader loader) {
        removeCache(StringDecoder.decode("") + adId, loader);
    }

    @Override
    public AdLoader getCacheForPosition(String adId) {
        // A counting read on the prefixed key.
        return getCache(StringDecoder.decode("") + adId);
    }

    @Override
    public AdLoader peekCache(String cacheKey) {
        // Reads the raw key without counting; peekPrefixedCache below does the same on the
        // prefixed key.
        return obtainCache(cacheKey, true);
    }

    @Override
    public AdLoader peekPrefixedCache(String adId) {
        return obtainCache(StringDecoder.decode("") + adId, true);
    }

    @Override
    public boolean hasCacheFor(String cacheKey) {
        // Checks the raw key, whereas hasCacheKey further down adds the prefix.
        return hasCache(cacheKey);
    }

    @Override
    public void clearPrefixedCache(String adId) {
        clearCache(StringDecoder.decode("") + adId);
    }

    @Override
    public void clearCacheKey(String cacheKey) {
        // Clears the raw key; clearPrefixedCache above clears the prefixed one.
        clearCache(cacheKey);
    }

    @Override
    public void addCacheKey(String cacheKey, AdLoader loader) {
        // The raw-key add used by addCacheByMode for every mode other than MODE_PRIORITY.
        addCache(cacheKey, loader);
    }

    @Override
    public AdLoader getCacheKey(String cacheKey) {
        return getCache(cacheKey);
    }

    @Override
    public void removeCacheKey(String cacheKey, AdLoader loader) {
        removeCache(cacheKey, loader);
    }

    @Override
    public boolean hasCacheKey(String cacheKey) {
        // Unlike the other *CacheKey methods, this one puts the prefix before the key.
        return hasCache(StringDecoder.decode("") + cacheKey);
    }

    /**
     * 通过广告sessionId找到对应的缓存广告Loader
     */
    public AdLoader findLoaderBySession(String cacheKey, String sessionId, int mode) {
        if (sessionId == null) {
            return null;
        }
        // Only the value 1, equal to MODE_PRIORITY, adds the prefix; any other mode looks up the
        // key as given.
        if (mode == 1) {//该模式下cachekey需要加上前缀
            cacheKey = StringDecoder.decode("") + cacheKey;
        }
        if (!cacheMap.containsKey(cacheKey)) {
            return null;
        }
        ConcurrentSkipListSet<CacheEntry> cacheSet = cacheMap.get(cacheKey);
        if (cacheSet == null) {
            return null;
        }
        // Expired and shown entries are skipped but not removed, and the first entry in set order
        // whose session matches is returned.
        Iterator<CacheEntry> iterator = cacheSet.iterator();
        while (iterator.hasNext()) {
            CacheEntry cacheEntry = iterator.next();
            //判断是否过期
            if (cacheEntry.isExpired()) {
                continue;
            }
            //判断是否已经展示过
            AdLoader adLoader = cacheEntry.loader;
            if (adLoader == null || adLoader.isHasTransferShow()) {
                continue;
            }
            // Because equals is called on the non-null sessionId, a loader with a null session id
            // never matches.
            if (sessionId.equals(adLoader.getSessionId())) {
                return adLoader;
            }
        }
        return null;
    }

    /**
     * 获取带前缀的缓存信息
     */
    public String dumpPrefixedCache() {
        // Lists every key that starts with the prefix, each followed by its set's text and a blank
        // line.
        StringBuffer textDump = new StringBuffer(StringDecoder.decode(""));
        Iterator<String> cacheKeyIterator = cacheMap.keySet().iterator();
        while (cacheKeyIterator.hasNext()) {
            String cacheKey = cacheKeyIterator.next();
            if (cacheKey.startsWith(StringDecoder.decode(""))) {
                ConcurrentSkipListSet<CacheEntry> cacheSet = cacheMap.get(cacheKey);
                if (cacheSet != null) {
                    textDump.append(cacheKey);
                    textDump.append(StringDecoder.decode(""));
                    textDump.append(cacheSet.toString());
                    textDump.append("\n");
                    textDump.append("\n");
                }
            }
        }
        return textDump.toString();
    }

    /**
     * The complement of dumpPrefixedCache, listing only the keys without the prefix.
     */
    public String dumpOtherCache() {
        StringBuffer textDump = new StringBuffer(StringDecoder.decode(""));
        Iterator<String> cacheKeyIterator = cacheMap.keySet().iterator();
        while (cacheKeyIterator.hasNext()) {
            String cacheKey = cacheKeyIterator.next();
            if (cacheKey.startsWith(StringDecoder.decode(""))) {
                continue;
            }
            ConcurrentSkipListSet<CacheEntry> cacheSet = cacheMap.get(cacheKey);
            if (cacheSet != null) {
                textDump.append(cacheKey);
                textDump.append(StringDecoder.decode(""));
                textDump.append(cacheSet.toString());
                textDump.append("\n");
                textDump.append("\n");
            }
        }
        return textDump.toString();
    }

    /**
     * MODE_PRIORITY stores under the prefixed key; every other value, MODE_DEFAULT included,
     * stores under the raw key.
     */
    public void addCacheByMode(String adId, int cacheMode, AdLoader loader) {
        if (cacheMode == MODE_PRIORITY) {
            putCache(adId, loader);
        } else {
            addCacheKey(adId, loader);
        }
    }
}
