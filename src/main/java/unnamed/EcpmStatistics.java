/*
 * Records the eCPM of each shown ad and keeps a daily count, an eCPM sum and a derived ARPU,
 * persisted to MMKV as JSON so the singleton restores them on start. recordLoaderEcpm hands a
 * loader's eCPM to requestEcpm. When that eCPM is zero, requestEcpm looks up a price in two tables
 * built from a remote config, fetching the config when needed. The resolved price goes to
 * updateStats, which resets the totals on a new day, adds the price, recomputes ARPU under a write
 * lock and reports a changed value through the callback.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.mmkv.MMKV;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 上报ECPM
 *
 */
public class EcpmStatistics implements EcpmReporter {
    private static final String TAG = StringDecoder.decode("");
    // Map<sourceType, Map<positionId, ECPM>>
    private final Map<String, Map<String, String>> sourceEcpmMap = new HashMap<>();
    // Map<positionType, ECPM>
    private final Map<Integer, String> positionEcpmMap = new HashMap<>();

    // 读写锁
    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    /**
     * Stays -1 until a config fetch succeeds; after that it is 0 or the sync time, and findEcpm
     * checks for a day change only when it is not -1.
     */
    private long lastSyncTime = -1;

    /**
     * Produces the day strings that isToday and isRecordedToday compare; both are called from
     * updateStats while the write lock is held.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(""),
            Locale.getDefault());

    private static final String PREF_KEY_A = StringDecoder.decode("");
    private static final String PREF_KEY_DATE = StringDecoder.decode("");
    private static final String PREF_KEY_STATE = StringDecoder.decode("");
    private static final String PREF_KEY_EXTRA = StringDecoder.decode("");
    /**
     * 缓存
     */
    private final MMKV storage = MmkvProvider.getMmkv(StringDecoder.decode(""));
    /**
     * **************** 当前内存变量 *********
     */
    private int showCount = 0;
    /**
     * Sum of today's resolved prices; accumulatedArpu holds the ARPU last derived from it by
     * updateStats.
     */
    private BigDecimal accumulatedEcpm;
    private BigDecimal accumulatedArpu;
    /**
     * 数据缓存日期，跨天后累计值清零
     */
    private String cacheDay;


    /**
     * requestEcpm delivers the resolved price here, or zero when no price is found or the fetch
     * fails.
     */
    public interface PriceCallback {
        /**
         * @param value ECPM值
         */
        void onPrice(BigDecimal value);
    }

    public static class StatsState {
        @JSONField(name = "currentAdShowCount")
        public int currentAdShowCount;
        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpm;
        @JSONField(name = "accumulativeARPU")
        public String accumulativeArpu;
        @JSONField(name = "cacheDayARPU")
        public String cacheDayArpu;

        private StatsState() {
        }

        /**
         * The second argument is stored as accumulativeEcpm and the third as accumulativeArpu,
         * matching the order in which updateStats passes the sum and the ARPU.
         */
        public static String toJson(int count,String arpu,String mArpu,String cDay){
            StatsState state=new StatsState();
            state.currentAdShowCount=count;
            state.accumulativeEcpm=arpu;
            state.accumulativeArpu=mArpu;
            state.cacheDayArpu=cDay;
            return JSON.toJSONString(state);
        }
    }

    /**
     * The JVM initializes this holder class only on the first get2 call, so INSTANCE is created
     * once, lazily, without explicit locking.
     */
    public static class InstanceHolder {
        private static final EcpmStatistics INSTANCE = new EcpmStatistics();

        private InstanceHolder() {
        }

        public static EcpmStatistics get2() {
            return INSTANCE;
        }
    }

    public static EcpmStatistics getInstance() {
        return InstanceHolder.get2();
    }

    /**
     * With no stored JSON, or when parsing yields null, the count is 0 and both sums are zero;
     * cacheDay stays null, so the first updateStats resets the totals anyway.
     */
    private EcpmStatistics() {
        String dataStr=storage.getString(StringDecoder.decode(""),null);
        if(!TextUtils.isEmpty(dataStr)){
            StatsState state=JSON.parseObject(dataStr,StatsState.class);
            if(state!=null){
                showCount
                        = state.currentAdShowCount;
                accumulatedEcpm= new BigDecimal(state.accumulativeEcpm);
                accumulatedArpu= new BigDecimal(state.accumulativeArpu);
                cacheDay=state.cacheDayArpu;
            }
        }
        if (accumulatedEcpm==null){
            accumulatedEcpm=new BigDecimal(0);
        }
        if (accumulatedArpu==null){
            accumulatedArpu=new BigDecimal(0);
        }
    }

    /**
     * 查询Ecpm
     */
    private BigDecimal findEcpm(int type,String sourceType,String id,boolean firstCall){
        // Only getEcpm passes firstCall as true: when both tables are empty it starts an
        // asynchronous fetch and returns null, so a price appears only on a later call.
        if (firstCall && sourceEcpmMap.isEmpty() && positionEcpmMap.isEmpty()) {
            refresh();
            return null;
        }
        // After a sync on an earlier day, a refresh starts only when the hour is 12 or more and
        // the minute is 12 or more; at 13:05 nothing happens, at 13:20 it refreshes. The refresh
        // is asynchronous, so this lookup still reads the old tables.
        if(lastSyncTime!=-1 && !DateUtils.isSameDay(lastSyncTime, System.currentTimeMillis())){
            if(Calendar.getInstance().get(Calendar.HOUR_OF_DAY)>=12){
                if(Calendar.getInstance().get(Calendar.MINUTE)>=12){
                    refresh();
                }
            }
        }
        Map<String,String> map;
        String value;
        // The per-source-type table keyed by position ID wins; a missing source type or ID falls
        // through to the position-type table.
        if (!sourceEcpmMap.isEmpty() && sourceEcpmMap.containsKey(sourceType)) {
            //基于sourceType 优先
            map=sourceEcpmMap.get(sourceType);
            if (map!=null) {
                value=map.get(id);
                if(value!=null){
                    return new BigDecimal(value);
                }
            }
        }
        if (!positionEcpmMap.isEmpty() && positionEcpmMap.containsKey(type)) {
            //基于广告位 次级
            value=positionEcpmMap.get(type);
            if (value!=null){
                return new BigDecimal(value);
            }
        }
        // Null means neither table has a price for this ad.
        return null;
    }

    /**
     * 今天有无记录
     */
    private boolean isRecordedToday(){
        // When no date is stored, today is written and true is returned; otherwise the stored date
        // is compared with today. This is the only place the date is written.
        String dayStr= storage.getString(PREF_KEY_DATE,null);
        if(TextUtils.isEmpty(dayStr)){
            //没有记录
            storage.putString(PREF_KEY_DATE,dateFormat.format(System.currentTimeMillis()));//记录下时间
            return true;
        }
        return dayStr.equals(dateFormat.format(System.currentTimeMillis()));

    }

    /**
     * 是否今天
     * @param timeStr 日期字符串
     */
    private boolean isToday(String timeStr){
        // Null or empty counts as not today, which forces the reset in updateStats.
        if(TextUtils.isEmpty(timeStr)) {
            return false;
        }
        return timeStr.equals(dateFormat.format(System.currentTimeMillis()));
    }



    private void updateStats(String id, EcpmCallback callback,BigDecimal value){
        // 拿锁，也会阻塞其它写线程
        lock.writeLock().lock();
        try {
            LogUtils.logd(TAG,StringDecoder.decode("")+id);
            LogUtils.logd(TAG,StringDecoder.decode("")+value);

            // A new day clears the count and both sums before the new price is added.
            if (!isToday(cacheDay)) {
                showCount=0;
                accumulatedEcpm=new BigDecimal(0);
                accumulatedArpu=new BigDecimal(0);
            }
            LogUtils.logd(TAG,StringDecoder.decode("")+showCount);
            LogUtils.logd(TAG,StringDecoder.decode("")+accumulatedEcpm.toString());
            LogUtils.logd(TAG,StringDecoder.decode("")+accumulatedArpu.toString());
            //累计ECPM
            showCount++;
            accumulatedEcpm=accumulatedEcpm.add(value);


            LogUtils.logd(TAG,StringDecoder.decode("")+showCount);
            LogUtils.logd(TAG,StringDecoder.decode("")+accumulatedEcpm.toString());
            // 乘100再除以1000，并且保留三位小数
            BigDecimal tmpArpu=accumulatedEcpm.multiply(BigDecimal.valueOf(100)).divide(BigDecimal.valueOf(1000),3, RoundingMode.UP);
            LogUtils.logd(TAG,StringDecoder.decode("")+tmpArpu.toString());

            boolean isToday=isRecordedToday();
            // The callback fires only when isRecordedToday is true and the ARPU has changed; the
            // new ARPU is stored either way.
            if(isToday){
                LogUtils.logd(TAG,StringDecoder.decode(""));
                if(tmpArpu.compareTo(accumulatedArpu)!=0) {
                    //两次ARPU值不同，回调新值。
                    LogUtils.logd(TAG,StringDecoder.decode(""));
                    if (callback!=null) {
                        callback.onArpuChanged(tmpArpu.toString());
                    }
                }

            }else {
                LogUtils.logd(TAG,StringDecoder.decode(""));
            }
            LogUtils.logd(TAG,StringDecoder.decode(""));
            accumulatedArpu=tmpArpu;
            //更新日期
            cacheDay=dateFormat.format(System.currentTimeMillis());

            // Saving after every update lets a restarted process continue today's totals.
            final String result3=StatsState.toJson(showCount,accumulatedEcpm.toString(),accumulatedArpu.toString(),cacheDay);
            storage.putString(PREF_KEY_STATE,result3);

        }finally {
            // 释放写锁
            lock.writeLock().unlock();
        }
    }
    /**
     * Merges a fetched config, or the cached one if the fetch fails, into the two tables. The
     * tables are never cleared: matching keys are overwritten and older entries stay. Success is
     * reported as 200; a null config is reported through onFail.
     */
    private void fetchEcpmConfig(RequestCallback<Integer> callback){
        AdConfigApi.getInstance(SceneAdSdk.getApplication()).requestEcpmConfig(new RequestCallback<EcpmConfig>() {
            private void dispatch(final EcpmConfig result){
                if (result==null){
                    if (callback!=null){
                        callback.onFail(StringDecoder.decode(""));
                    }
                    return;
                }
                if (result.sourceEcpmList!=null){
                    //列表中可能包含null，跳表集合不收null
                    result.sourceEcpmList.removeAll(Collections.singleton(null));
                    final Set<EcpmConfig.SourceEcpm> set = new ConcurrentSkipListSet<>(result.sourceEcpmList);
                    String key;
                    Map<String,String> map;
                    for (EcpmConfig.SourceEcpm item : set) {
                        if (item!=null) {
                            key = item.sourceType;
                            if (key!=null) {
                                if (sourceEcpmMap.containsKey(key)) {
                                    map = sourceEcpmMap.get(key);
                                    if(map==null){
                                        map=new HashMap<String,String>();
                                        sourceEcpmMap.put(key,map);
                                    }
                                    if (!map.containsKey(item.positionId)) {
                                        map.put(item.positionId,item.ecpm);
                                    }
                                }else{
                                    map = new HashMap<>();
                                    sourceEcpmMap.put(key,map);
                                }
                                // Whichever branch ran above, this put stores the item's price, so
                                // a later item with the same source type and position ID replaces
                                // an earlier one.
                                map.put(item.positionId,item.ecpm);
                            }

                        }

                    }
                }

                if(result.positionEcpmList!=null) {
                    result.positionEcpmList.removeAll(Collections.singleton(null));
                    final Set<EcpmConfig.PositionEcpm> set2 = new ConcurrentSkipListSet<EcpmConfig.PositionEcpm>(result.positionEcpmList);
                    for (EcpmConfig.PositionEcpm item : set2) {
                        positionEcpmMap.put(item.positionType, item.ecpm);
                    }
                }
                if (callback!=null){
                    callback.onSuccess(200);
                }
            }


            @Override
            public void onSuccess(EcpmConfig result) {
                dispatch(result);
                storage.putString(StringDecoder.decode(""), JSON.toJSONString(result));
                // Before 12:12 lastSyncTime becomes 0, which findEcpm sees as a past day, so the
                // first lookup at or after 12:12 refreshes again; from 12:12 on it holds the sync
                // time.
                lastSyncTime=0;
                if(Calendar.getInstance().get(Calendar.HOUR_OF_DAY)>=12){
                    if(Calendar.getInstance().get(Calendar.MINUTE)>=12){
                        lastSyncTime=System.currentTimeMillis();
                    }
                }
            }

            @Override
            public void onFail(String message) {
                // On failure the last successfully fetched config is replayed from storage; with
                // no cache, dispatch(null) reports failure to the callback.
                String json=storage.getString(StringDecoder.decode(""),null);
                if (!TextUtils.isEmpty(json)){
                    final EcpmConfig cache= JSON.parseObject(json,EcpmConfig.class);
                    if(cache!=null){
                        dispatch(cache);
                    }else {
                        dispatch(null);
                    }
                }else {
                    dispatch(null);
                }

            }
        });
    }

    @Override
    public void recordLoaderEcpm(AdLoader adLoader, EcpmCallback callback) {
        // A null loader is ignored and the callback is never called.
        if (adLoader==null) {
            return;
        }
        this.reportEcpm(adLoader.getPositionType(),adLoader.getSource().getSourceType(),adLoader.getPositionId(),adLoader.getEcpm(),callback);
    }

    public BigDecimal getAccumulatedArpu(){
        return accumulatedArpu;
    }




    /**
     * ********************************** private method ****************************
     */
    private void reportEcpm(int type,String sourceType,String id,double oldValue, final EcpmCallback callback){
        // Resolves the price first, then accumulates it; the callback receives only ARPU changes.
        this.requestEcpm(type,sourceType,id,oldValue,value-> updateStats(id, callback, value));
    }

    /**
     * ************************************ public method *****************************
     */
    public BigDecimal getEcpm( int type, String sourceType,String id){
        return findEcpm(type,sourceType,id,true);
    }

    public void requestEcpm(final int type, final String sourceType,final String id,double defaultValue, final PriceCallback callback){
        // A nonzero loader eCPM such as 15.5 is used as-is; only exactly 0 triggers the table
        // lookup and, if that misses, a fetch.
        if (defaultValue==0){
            final BigDecimal value=findEcpm(type,sourceType,id,false);
            if (value!=null){
                callback.onPrice(value);
                return;
            }

            fetchEcpmConfig(new RequestCallback<Integer>() {
                @Override
                public void onSuccess(Integer response) {
                    // The lookup is repeated after the merge; a price still missing is reported as
                    // zero rather than skipped.
                    final BigDecimal price=findEcpm(type,sourceType,id,false);
                    if (price!=null){
                        callback.onPrice(price);
                    }else{
                        callback.onPrice(BigDecimal.valueOf(0));
                    }
                }

                @Override
                public void onFail(String message) {
                    callback.onPrice(BigDecimal.valueOf(0));
                }
            });
        }else {
            callback.onPrice(BigDecimal.valueOf(defaultValue));
        }
    }


    public void refresh(){
        fetchEcpmConfig(null);
    }

    @Override
    public int getPriority() {
        return 10;
    }

    @Override
    public void setListener(EcpmCallback callback) {

    }
}
