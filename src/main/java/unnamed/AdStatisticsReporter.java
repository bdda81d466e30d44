/*
 * Builds analytics events that describe an ad's life cycle and sends them through SdkEventTracker.
 * Events cover requests, results, impressions, play, click, close, rewards, cache use and config
 * loading, and each is built from a StatisticsAdBean. Most report methods fill a JSONObject with
 * fillAdInfo (which starts with putPositionInfo) or with putPositionInfo alone, add fields for
 * that event, and hand the object to postEvent on a lazily created singleton. postEvent calls
 * buildParams, which merges the event data over device and app parameters computed once in the
 * constructor, then tracks the event and, for two event names, also starts an upload.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.blankj.utilcode.util.JsonUtils;
import com.obraren.sceneadsdk.adcore.ad.statistics.bean.StatisticsAdBean;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.beans.wx.WxUserLoginResult;
import com.obraren.sceneadsdk.base.services.ISdkConfigService;
import com.obraren.sceneadsdk.base.services.IUserService;
import com.obraren.sceneadsdk.base.utils.device.Machine;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.sensorsdata.StatisticsDataAUtils;

import java.sql.Timestamp;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告统计数据上报
 */
public class AdStatisticsReporter {

    /**
     * Log tag used by the debug output in reportAdRequestResult and buildParams; it is public and
     * non-final, so other code can reassign it.
     */
    public static String TAG = StringDecoder.decode("");

    /**
     * Maps a result code to the message text that isFilteredByCode compares against; it is filled
     * once in the static block below and only read afterwards.
     */
    private static final Map<Integer, String> adPosFilters = new HashMap<>();

    static {
        // Each key is a result code; the value is either a single message or several messages
        // joined by the separator that isFilteredByCode splits on.
        adPosFilters.put(310001, StringDecoder.decode(""));
        adPosFilters.put(40021, StringDecoder.decode(""));
        adPosFilters.put(40006, StringDecoder.decode(""));
        adPosFilters.put(40004, StringDecoder.decode(""));
        adPosFilters.put(40003, StringDecoder.decode(""));
        adPosFilters.put(20001, StringDecoder.decode(""));
        adPosFilters.put(6000, StringDecoder.decode(""));
        adPosFilters.put(5004, StringDecoder.decode(""));
        adPosFilters.put(200, "");
    }

    /**
     * Device and app parameters computed once per process and copied into the properties of every
     * event by buildParams; the map is unmodifiable, so per-event values never leak back into it.
     */
    private final Map<String, Object> mCommonParams;

    public static class SingletonHolder {

        /**
         * Holder idiom: Java class initialization creates this single instance the first time
         * getInstance touches SingletonHolder, so the constructor and buildCommonParams run once,
         * on first use.
         */
        private static final AdStatisticsReporter INSTANCE = new AdStatisticsReporter();

        private SingletonHolder() {
        }

        public static AdStatisticsReporter getInstance() {
            return INSTANCE;
        }
    }

    /**
     * The first report call triggers this constructor, so SceneAdSdk.getApplication() must already
     * return the application by then; buildCommonParams reads resources from it outside any try
     * block.
     */
    private AdStatisticsReporter() {
        mCommonParams = buildCommonParams();
    }

    /**
     * Posts the result of an ad impression; a null bean is ignored. The optional adpool id is
     * added only when non-null, and the cache ECPM only when it differs from the -1 "no value"
     * marker.
     */
    public static void reportAdImpression(StatisticsAdBean bean, int resultCode, String resultMessage) {
        if (bean == null) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            // 设置广告信息
            fillAdInfo(bean, jsonObject);

            jsonObject.put(StringDecoder.decode(""), resultCode);
            jsonObject.put(StringDecoder.decode(""), resultMessage);
            jsonObject.put(StringDecoder.decode(""), bean.getImpressionType());
            jsonObject.put(StringDecoder.decode(""), bean.getImpressionOrder());
            jsonObject.put(StringDecoder.decode(""), bean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(""), bean.getFinishRequestTime());

            if (bean.getAdpoolAdposId() != null) {
                jsonObject.put(StringDecoder.decode(""), bean.getAdpoolAdposId());
            }

            jsonObject.put(StringDecoder.decode(""), bean.getAdImpressionTake());
            if (bean.getAdPoolCachePlacementEcpm() != -1) { // 有值则带上
                jsonObject.put(StringDecoder.decode(""), bean.getAdPoolCachePlacementEcpm());
            }
            jsonObject.put(StringDecoder.decode(""), bean.getTodayImpTimes());
            jsonObject.put(StringDecoder.decode(""), bean.getTotalImpTimes());

            // 按结果码区分上报事件
            if (resultCode == 200) {
                // The event name depends only on resultCode: exactly 200 selects this name, and
                // every other code, including other 2xx values, selects the name on the next
                // branch.
                getInstance().postEvent(StringDecoder.decode(""), jsonObject);
            } else {
                getInstance().postEvent(StringDecoder.decode(""), jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the position fields shared by every ad event, plus project id, group-package support,
     * load mode and, when available, the user's current IP and city. A JSONException stops the
     * remaining puts but is caught here, so the caller continues with a partly filled object.
     */
    private static void putPositionInfo(StatisticsAdBean bean, JSONObject jsonObject) {
        try {
            jsonObject.put(StringDecoder.decode(""), bean.getPositionId());

            jsonObject.put(StringDecoder.decode(""), bean.getAdPosId());

            jsonObject.put(StringDecoder.decode(""), bean.getAdPosDbId());

            // TextUtils.isEmpty treats both null and a zero-length string as empty. In that case
            // the two keys below fall back to getAdPosId and getAdPosName; otherwise they take
            // getvAdPosId and getvAdPosName.
            String requestAdPosId = bean.getvAdPosId();
            if (TextUtils.isEmpty(requestAdPosId)) {
                jsonObject.put(StringDecoder.decode(""), bean.getAdPosId());
                jsonObject.put(StringDecoder.decode(""), bean.getAdPosName());
            } else {
                jsonObject.put(StringDecoder.decode(""), requestAdPosId);
                jsonObject.put(StringDecoder.decode(""), bean.getvAdPosName());
            }
            // Written on both branches, so the bean's own position name is always present, even
            // when the keys above carry the getvAdPosName value.
            jsonObject.put(StringDecoder.decode(""), bean.getAdPosName());

            jsonObject.put(StringDecoder.decode(""), bean.getAdPositionType());
            jsonObject.put(StringDecoder.decode(""), bean.getAdPositionTypeName());
            jsonObject.put(StringDecoder.decode(""), bean.getShowLimit());
            jsonObject.put(StringDecoder.decode(""), bean.getEcpmLimit());

            jsonObject.put(StringDecoder.decode(""), AdConfigManager.getInstance().getProjectId());
            jsonObject.put(StringDecoder.decode(""), SceneAdSdk.getParams().isSupportGroupPackages());

            jsonObject.put(StringDecoder.decode(""), bean.getLoadMode());


            // The user service or its login result may be absent; the IP and city keys are then
            // omitted rather than written as null.
            IUserService service = ServiceLocator.getService(IUserService.class);
            if (service != null) {
                WxUserLoginResult userLoginResult = service.getWxUserInfo();
                if (userLoginResult != null) {
                    String ip = userLoginResult.getCurrentIp();
                    String city = userLoginResult.getCurrentCity();
                    jsonObject.put(StringDecoder.decode(""), ip);
                    jsonObject.put(StringDecoder.decode(""), city);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Play, skip, expose and render events carry only the fields from fillAdInfo. No try block is
     * needed because fillAdInfo catches its own JSONException.
     */
    public static void reportAdPlay(StatisticsAdBean bean) {
        if (bean == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();

        // 设置广告信息
        fillAdInfo(bean, jsonObject);
        getInstance().postEvent(StringDecoder.decode(""), jsonObject);
    }

    /**
     * Same shape as reportAdPlay; only the event name differs.
     */
    public static void reportAdSkip(StatisticsAdBean bean) {
        if (bean == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();

        // 设置广告信息
        fillAdInfo(bean, jsonObject);

        getInstance().postEvent(StringDecoder.decode(""), jsonObject);
    }

    /**
     * Same shape as reportAdPlay; only the event name differs.
     */
    public static void reportAdExpose(StatisticsAdBean bean) {
        if (bean == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();

        // 设置广告信息
        fillAdInfo(bean, jsonObject);

        getInstance().postEvent(StringDecoder.decode(""), jsonObject);
    }

    /**
     * Same shape as reportAdPlay; only the event name differs.
     */
    public static void reportAdRender(StatisticsAdBean bean) {
        if (bean == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();

        // 设置广告信息
        fillAdInfo(bean, jsonObject);

        getInstance().postEvent(StringDecoder.decode(""), jsonObject);
    }

    /**
     * 上报  激励型广告-关闭
     *
     * @param bean 数据bean
     */
    public static void reportAdRewardClose(StatisticsAdBean bean) {
        // Adds the unit request count and type, the request times and the time taken until the
        // reward ad closed; a null bean posts nothing.
        if (bean == null) {
            return;
        }
        JSONObject loadJSON = new JSONObject();
        try {
            fillAdInfo(bean, loadJSON);

            loadJSON.put(StringDecoder.decode(""), bean.getUnitRequestNum());
            loadJSON.put(StringDecoder.decode(""), bean.getUnitRequestType());
            loadJSON.put(StringDecoder.decode(""), bean.getStartRequestTime());
            loadJSON.put(StringDecoder.decode(""), bean.getFinishRequestTime());

            loadJSON.put(StringDecoder.decode(""), bean.getAdRewardCloseTake());

            getInstance().postEvent(StringDecoder.decode(""), loadJSON);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报  激励型广告-触发激励
     *
     * @param bean 数据bean
     */
    public static void reportAdReward(StatisticsAdBean bean) {
        // Same fields as the reward-close event, except that the last value is the time taken
        // until the reward was triggered.
        if (bean == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            fillAdInfo(bean, jsonObject);

            jsonObject.put(StringDecoder.decode(""), bean.getUnitRequestNum());
            jsonObject.put(StringDecoder.decode(""), bean.getUnitRequestType());
            jsonObject.put(StringDecoder.decode(""), bean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(""), bean.getFinishRequestTime());

            jsonObject.put(StringDecoder.decode(""), bean.getAdRewardTake());

            getInstance().postEvent(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Records a request attempt with its start, finish and duration plus the raw resultCode; no
     * result message is sent, unlike reportAdRequestResult.
     */
    public static void reportAdRequest(StatisticsAdBean bean, int resultCode) {
        if (bean == null) {
            return;
        }
        JSONObject loadJSON = new JSONObject();
        try {
            fillAdInfo(bean, loadJSON);
            loadJSON.put(StringDecoder.decode(""), bean.getStartRequestTime());
            loadJSON.put(StringDecoder.decode(""), bean.getFinishRequestTime());
            loadJSON.put(StringDecoder.decode(""), bean.getAdRequestTake());
            loadJSON.put(StringDecoder.decode(""), resultCode);

            getInstance().postEvent(StringDecoder.decode(""), loadJSON);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报  广告请求结果
     *
     * @param bean          数据bean
     * @param resultCode    结果码
     * @param resultMessage 结果信息
     */
    public static void reportAdRequestResult(StatisticsAdBean bean, int resultCode, String resultMessage) {
        if (bean == null) {
            return;
        }
        // When the strategy type equals the decoded value and the code and message pair is not in
        // the filter table, the method returns without posting; in debug mode it only logs the
        // payload. Every other case posts. For example, a matching type with code 40021 and a
        // message equal to that code's entry is filtered, so it falls through and posts.
        if (bean.getStgType().equals(StringDecoder.decode("")) && !isFilteredByCode(resultCode, resultMessage)) {
            // 调试模式下只打印日志，不上报
            if (SceneAdSdk.isDebug()) {
                try {
                    JSONObject contentObject = new JSONObject();

                    fillAdInfo(bean, contentObject);
                    contentObject.put(StringDecoder.decode(""), resultCode);
                    contentObject.put(StringDecoder.decode(""), resultMessage);
                    contentObject.put(StringDecoder.decode(""), bean.getStartRequestTime());
                    contentObject.put(StringDecoder.decode(""), bean.getFinishRequestTime());
                    contentObject.put(StringDecoder.decode(""), bean.getAdRequestTake());

                    // Wraps the payload under a fixed key pair so the debug log shows it as a
                    // single formatted JSON block, via JsonUtils.formatJson.
                    JSONObject resultJsonObject = new JSONObject();
                    resultJsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    resultJsonObject.put(StringDecoder.decode(""), contentObject);
                    LogUtils.logd(TAG, JsonUtils.formatJson(resultJsonObject.toString()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // This return runs whether or not debug mode is on, so the branch above never reaches
            // postEvent.
            return;
        }

        JSONObject loadJSON = new JSONObject();
        try {
            fillAdInfo(bean, loadJSON);

            loadJSON.put(StringDecoder.decode(""), resultCode);
            loadJSON.put(StringDecoder.decode(""), resultMessage);

            loadJSON.put(StringDecoder.decode(""), bean.getStartRequestTime());
            loadJSON.put(StringDecoder.decode(""), bean.getFinishRequestTime());
            loadJSON.put(StringDecoder.decode(""), bean.getAdRequestTake());

            getInstance().postEvent(StringDecoder.decode(""), loadJSON);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns true only when resultCode is a key of adPosFilters and its entry matches. An empty
     * entry matches any message. An entry containing the separator matches when one split piece
     * equals the message exactly. Any other entry must equal the whole message. An unknown code,
     * or a null message against a non-empty entry, yields false.
     */
    private static boolean isFilteredByCode(int resultCode, String resultMessage) {
        if (adPosFilters.containsKey(resultCode)) {
            String errorMsg = adPosFilters.get(resultCode);
            if (TextUtils.isEmpty(errorMsg)) {
                return true;
            }
            if (errorMsg != null) {
                if (errorMsg.contains(StringDecoder.decode(""))) {
                    // String.split treats the separator as a regular expression. With an entry
                    // "A", separator, "B", the message "B" matches, but the whole joined entry
                    // does not match, because only the pieces are compared.
                    String[] errorMsgArray = errorMsg.split(StringDecoder.decode(""));
                    for (String msg :
                            errorMsgArray) {
                        if (msg.equals(resultMessage)) {
                            return true;
                        }
                    }
                } else {
                    return errorMsg.equals(resultMessage);
                }
            }
        }
        return false;
    }

    /**
     * A click event adds unit request data and times, the adpool id when non-null, and the time
     * taken until the click.
     */
    public static void reportAdClick(StatisticsAdBean bean) {
        if (bean == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            fillAdInfo(bean, jsonObject);

            jsonObject.put(StringDecoder.decode(""), bean.getUnitRequestNum());
            jsonObject.put(StringDecoder.decode(""), bean.getUnitRequestType());
            jsonObject.put(StringDecoder.decode(""), bean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(""), bean.getFinishRequestTime());

            if (bean.getAdpoolAdposId() != null) {
                jsonObject.put(StringDecoder.decode(""), bean.getAdpoolAdposId());
            }

            jsonObject.put(StringDecoder.decode(""), bean.getAdClickTake());

            getInstance().postEvent(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same fields as the click event, without the adpool id, and ending with the time taken until
     * the ad closed.
     */
    public static void reportAdClose(StatisticsAdBean bean) {
        if (bean == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            fillAdInfo(bean, jsonObject);

            jsonObject.put(StringDecoder.decode(""), bean.getUnitRequestNum());
            jsonObject.put(StringDecoder.decode(""), bean.getUnitRequestType());
            jsonObject.put(StringDecoder.decode(""), bean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(""), bean.getFinishRequestTime());

            jsonObject.put(StringDecoder.decode(""), bean.getAdCloseTake());

            getInstance().postEvent(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses putPositionInfo instead of fillAdInfo, so it lists its own subset of ad fields, plus
     * useTime. It then adds two groups of placement fields: the cached placement and the placement
     * current at use time. Each ECPM is skipped when it equals -1, and cacheTake is added only
     * when positive.
     */
    public static void reportAdCacheUse(StatisticsAdBean bean, long useTime) {
        JSONObject jsonObject = new JSONObject();
        try {

            putPositionInfo(bean, jsonObject);

            jsonObject.put(StringDecoder.decode(""), bean.getSourceId());
            jsonObject.put(StringDecoder.decode(""), bean.getPlacementId());
            jsonObject.put(StringDecoder.decode(""), bean.getStgId());
            jsonObject.put(StringDecoder.decode(""), bean.getStgName());
            jsonObject.put(StringDecoder.decode(""), bean.getCrowdId());
            jsonObject.put(StringDecoder.decode(""), bean.getAdModule());
            jsonObject.put(StringDecoder.decode(""), bean.getAdModuleName());
            jsonObject.put(StringDecoder.decode(""), bean.getStgType());
            jsonObject.put(StringDecoder.decode(""), bean.getAdEcpm());
            jsonObject.put(StringDecoder.decode(""), bean.getAdEcpmReveal());
            jsonObject.put(StringDecoder.decode(""), bean.getFillCount());
            jsonObject.put(StringDecoder.decode(""), bean.getUnitRequestNum());
            jsonObject.put(StringDecoder.decode(""), bean.getUnitRequestType());
            jsonObject.put(StringDecoder.decode(""), bean.getPriority());
            jsonObject.put(StringDecoder.decode(""), bean.getWeight());
            jsonObject.put(StringDecoder.decode(""), bean.getStratifyBestWaiting());
            jsonObject.put(StringDecoder.decode(""), bean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(""), bean.getFinishRequestTime());

            jsonObject.put(StringDecoder.decode(""), useTime);
            jsonObject.put(StringDecoder.decode(""), bean.getSessionId());

            //广告缓存数据上报
            jsonObject.put(StringDecoder.decode(""), bean.getCachePlacementId());
            jsonObject.put(StringDecoder.decode(""), bean.getCacheSourceId());
            if (bean.getCachePlacementEcpm() != -1) {
                jsonObject.put(StringDecoder.decode(""), bean.getCachePlacementEcpm());
            }
            jsonObject.put(StringDecoder.decode(""), bean.getCachePlacementPriority());

            //广告使用时资源数据上报
            jsonObject.put(StringDecoder.decode(""), bean.getCurrentPlacementId());
            jsonObject.put(StringDecoder.decode(""), bean.getCurrentSourceId());
            if (bean.getCurrentPlacementEcpm() != -1) {
                jsonObject.put(StringDecoder.decode(""), bean.getCurrentPlacementEcpm());
            }
            jsonObject.put(StringDecoder.decode(""), bean.getCurrentPlacementPriority());
            if (bean.getCacheTake() > 0) {
                jsonObject.put(StringDecoder.decode(""), bean.getCacheTake());
            }

            getInstance().postEvent(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirrors the impression event but carries the winning ad pool's cache ECPM, again skipped
     * when it equals -1.
     */
    public static void reportAdPoolWin(StatisticsAdBean bean) {
        if (bean == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            fillAdInfo(bean, jsonObject);

            jsonObject.put(StringDecoder.decode(""), bean.getImpressionType());
            jsonObject.put(StringDecoder.decode(""), bean.getImpressionOrder());
            jsonObject.put(StringDecoder.decode(""), bean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(""), bean.getFinishRequestTime());
            if (bean.getAdpoolAdposId() != null) {
                jsonObject.put(StringDecoder.decode(""), bean.getAdpoolAdposId());
            }

            jsonObject.put(StringDecoder.decode(""), bean.getAdImpressionTake());
            if (bean.getWinAdPoolCachePlacementEcpm() != -1) { // 有值则带上
                jsonObject.put(StringDecoder.decode(""), bean.getWinAdPoolCachePlacementEcpm());
            }

            getInstance().postEvent(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报  广告位置信息
     *
     * @param bean 其中包含广告位置信息
     */
    public static void reportAdPosition(StatisticsAdBean bean) {
        // Sends only the position id, session, project id and group-package flag. postEvent sits
        // after the catch, so the event is posted even if a put fails, carrying whatever keys were
        // added before the failure.
        JSONObject loadJSON = new JSONObject();
        try {
            //广告位置信息上报
            loadJSON.put(StringDecoder.decode(""), bean.getAdPosId());
            loadJSON.put(StringDecoder.decode(""), bean.getSessionId());
            loadJSON.put(StringDecoder.decode(""), AdConfigManager.getInstance().getProjectId());
            loadJSON.put(StringDecoder.decode(""), SceneAdSdk.getParams().isSupportGroupPackages());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().postEvent(StringDecoder.decode(""), loadJSON);
    }

    /***
     * 上报配置请求结果
     * @param bean 其中包含请求时间和结果码
     */
    public static void reportConfigResult(StatisticsAdBean bean) {
        // Config-result events carry no ad or position data, only timing, the config result code
        // and project context. Like reportAdPosition, the event is posted even after a
        // JSONException.
        JSONObject loadJSON = new JSONObject();
        try {
            loadJSON.put(StringDecoder.decode(""), bean.getStartRequestTime());
            loadJSON.put(StringDecoder.decode(""), bean.getFinishRequestTime());
            loadJSON.put(StringDecoder.decode(""), bean.getAdRequestTake());
            loadJSON.put(StringDecoder.decode(""), bean.getConfigResultCode());

            loadJSON.put(StringDecoder.decode(""), AdConfigManager.getInstance().getProjectId());
            loadJSON.put(StringDecoder.decode(""), SceneAdSdk.getParams().isSupportGroupPackages());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        getInstance().postEvent(StringDecoder.decode(""), loadJSON);
    }

    /***
     * 上报配置信息
     * @param bean 其中包含广告位置信息
     */
    public static void reportConfigRequest(StatisticsAdBean bean) {
        // Combines position info with strategy, module and config result fields, timing and the
        // session id. The post after the catch sends the event even when a put failed partway.
        JSONObject loadJSON = new JSONObject();
        try {
            putPositionInfo(bean, loadJSON);

            loadJSON.put(StringDecoder.decode(""), bean.getStgType());
            loadJSON.put(StringDecoder.decode(""), bean.getStgId());
            loadJSON.put(StringDecoder.decode(""), bean.getStgName());
            loadJSON.put(StringDecoder.decode(""), bean.getCrowdId());
            loadJSON.put(StringDecoder.decode(""), bean.getAdModule());
            loadJSON.put(StringDecoder.decode(""), bean.getAdModuleName());
            loadJSON.put(StringDecoder.decode(""), bean.getConfigResultCode());
            loadJSON.put(StringDecoder.decode(""), bean.getConfigResultMessage());

            loadJSON.put(StringDecoder.decode(""), bean.getStartRequestTime());
            loadJSON.put(StringDecoder.decode(""), bean.getFinishRequestTime());
            loadJSON.put(StringDecoder.decode(""), bean.getAdRequestTake());

            loadJSON.put(StringDecoder.decode(""), bean.getSessionId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        getInstance().postEvent(StringDecoder.decode(""), loadJSON);
    }

    /**
     * Collects OS version and name, brand, model, app version, screen size, Android id and product
     * id. Most values are written under two keys with the same value, so both key sets stay
     * filled.
     */
    private Map<String, Object> buildCommonParams() {
        Map<String, Object> params = new HashMap<>();

        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        params.put(StringDecoder.decode(""), StringDecoder.decode(""));

        String androidSdkKey = StringDecoder.decode("");
        String androidSdk = Build.VERSION.RELEASE;
        // Build.VERSION.RELEASE is guarded against null, and a decoded default is stored in its
        // place.
        params.put(androidSdkKey, androidSdk == null ? StringDecoder.decode("") : androidSdk);
        params.put(StringDecoder.decode(""), androidSdk == null ? StringDecoder.decode("") : androidSdk);

        params.put(StringDecoder.decode(""), StatisticsDataAUtils.getOsName());
        params.put(StringDecoder.decode(""), StatisticsDataAUtils.getOsName());

        String brand = Build.BRAND;
        params.put(StringDecoder.decode(""), brand);

        String phoneModel = Build.MODEL;
        // A null or blank model gets the decoded default under both keys; otherwise surrounding
        // whitespace is trimmed before storing.
        if (TextUtils.isEmpty(phoneModel)) {
            params.put(StringDecoder.decode(""), StringDecoder.decode(""));
            params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        } else {
            params.put(StringDecoder.decode(""), phoneModel.trim());
            params.put(StringDecoder.decode(""), phoneModel.trim());
        }

        // If the package lookup throws, the three app-version keys are simply absent from every
        // event for the life of the process.
        try {
            PackageInfo sceneAdsdkPackageInfo = SceneAdSdk.getApplication().getPackageManager()
                    .getPackageInfo(SceneAdSdk.getApplication().getPackageName(), 0);
            params.put(StringDecoder.decode(""), sceneAdsdkPackageInfo.versionName);
            params.put(StringDecoder.decode(""), sceneAdsdkPackageInfo.versionCode);
            params.put(StringDecoder.decode(""), sceneAdsdkPackageInfo.versionName);
        } catch (Exception e) {
            // ignore
        }


        // Starts from DisplayMetrics sizes; these are replaced below by the full display size when
        // available, and used unchanged if anything in the next block throws.
        DisplayMetrics displayMetrics = SceneAdSdk.getApplication().getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;

        try {
            WindowManager wm = (WindowManager) SceneAdSdk.getApplication().getSystemService(StringDecoder.decode(""));
            Display display = wm.getDefaultDisplay();
            int mRotation = display.getRotation();

            // Display.getRealSize exists only from API level 17, so older devices keep the
            // DisplayMetrics width and height.
            if (Build.VERSION.SDK_INT >= 17) {
                Point realSize = new Point();
                display.getRealSize(realSize);
                width = realSize.x;
                height = realSize.y;
            }

            // The current rotation is passed with the measured size so StatisticsDataAUtils can
            // derive the width and height values stored here.
            params.put(StringDecoder.decode(""), StatisticsDataAUtils.getNaturalWidth(mRotation, width, height));
            params.put(StringDecoder.decode(""), StatisticsDataAUtils.getNaturalHeight(mRotation, width, height));

            params.put(StringDecoder.decode(""), StatisticsDataAUtils.getNaturalWidth(mRotation, width, height));
            params.put(StringDecoder.decode(""), StatisticsDataAUtils.getNaturalHeight(mRotation, width, height));
        } catch (Exception ignored) {
            // Fallback path: stores the DisplayMetrics values as measured, without any rotation
            // handling.
            params.put(StringDecoder.decode(""), width);
            params.put(StringDecoder.decode(""), height);

            params.put(StringDecoder.decode(""), width);
            params.put(StringDecoder.decode(""), height);
        }


        String androidId = Machine.getDeviceAndroidId(SceneAdSdk.getApplication());
        // The Android id keys are added only when a non-empty id is returned; otherwise they are
        // left out rather than stored as empty.
        if (!TextUtils.isEmpty(androidId)) {
            params.put(StringDecoder.decode(""), androidId);
            params.put(StringDecoder.decode(""), androidId);
        }
        params.put(StringDecoder.decode(""), SceneAdSdk.getPrdid());

        params.put(StringDecoder.decode(""), 636);
        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        // Wrapping the map makes it read-only, so buildParams must copy it before adding per-event
        // keys.
        return Collections.unmodifiableMap(params);
    }

    /**
     * Private shortcut used by the static report methods; the first call creates the instance and
     * computes the common parameters.
     */
    private static AdStatisticsReporter getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * 可以供外部使用，记录事件
     *
     * @param eventName 事件名
     * @param jsonData  {@link JSONObject}数据体
     */
    public static void logEvent(String eventName, JSONObject jsonData) {
        // Public entry for events raised outside this class; it goes through recordEvent, which
        // tracks the event but never calls UploadManager, unlike postEvent.
        getInstance().recordEvent(eventName, jsonData);
    }

    /**
     * 记录事件，不触发上传
     *
     * @param eventName 事件名
     * @param jsonData  数据体
     */
    public void recordEvent(String eventName, JSONObject jsonData) {
        // A JSONException from buildParams is swallowed without a log, so the event is dropped
        // silently.
        try {
            JSONObject properties = buildParams(eventName, jsonData);
            SdkEventTracker.getInstance(SceneAdSdk.getApplication()).track(eventName, properties);

        } catch (JSONException e) {

        }
    }

    /**
     * 上报
     *
     * @param eventName 事件名
     * @param jsonData  数据体
     */
    public void postEvent(String eventName, JSONObject jsonData) {
        // Tracks every event, and for exactly two decoded event names also hands the same
        // properties object to UploadManager for immediate upload.
        try {
            JSONObject properties = buildParams(eventName, jsonData);
            SdkEventTracker.getInstance(SceneAdSdk.getApplication()).track(eventName, properties);

            // Every other event name is only passed to SdkEventTracker.
            if (eventName.equals(StringDecoder.decode(""))
                    || eventName.equals(StringDecoder.decode(""))) {
                UploadManager.getInstance().execUpload(SceneAdSdk.getApplication(), eventName, properties);
            }

        } catch (JSONException e) {

        }
    }

    /**
     * Order matters here: the common parameters come first, then channel, city and a timestamp.
     * Next the event data is merged, and last come three keys written after the merge, so those
     * three always hold these values whatever the event data carried.
     */
    private JSONObject buildParams(String eventName, JSONObject jsonData) throws JSONException {
        // The JSONObject(Map) constructor copies the entries into a new object, so the puts below
        // only change this event's properties.
        JSONObject properties = new JSONObject(mCommonParams);
        String channel = ChannelUtils.getChannel(SceneAdSdk.getApplication());
        properties.put(StringDecoder.decode(""), channel);
        properties.put(StringDecoder.decode(""), ServiceLocator.getService(ISdkConfigService.class).getCity());
        properties.put(StringDecoder.decode(""),
                new Timestamp(System.currentTimeMillis()).toString());
        StatisticsDataAUtils.mergeProperties(jsonData, properties);
        properties.put(StringDecoder.decode(""), channel.equals(StringDecoder.decode("")));
        properties.put(StringDecoder.decode(""), channel);
        properties.put(StringDecoder.decode(""), true);

        if (SceneAdSdk.isDebug()) {
            JSONObject resultJsonObject = new JSONObject();
            // In debug mode, event names with the decoded prefix are logged with only their own
            // data; all others are logged with the full merged properties.
            if (eventName.startsWith(StringDecoder.decode(""))) {
                resultJsonObject.put(eventName, jsonData);
            } else {
                resultJsonObject.put(eventName, properties);
            }
            LogUtils.logd(TAG, JsonUtils.formatJson(resultJsonObject.toString()));
        }

        return properties;
    }

    /**
     * Writes the position info first, then the source, mediation, strategy and ad fields. Optional
     * text fields are added only when non-empty, so a missing key means no value rather than an
     * empty string. A JSONException is caught here, and any fields after the failing put are
     * missing.
     */
    private static void fillAdInfo(StatisticsAdBean bean, JSONObject jsonObject) {
        putPositionInfo(bean, jsonObject);
        try {

            jsonObject.put(StringDecoder.decode(""), bean.getSourceId());
            jsonObject.put(StringDecoder.decode(""), bean.getPlacementId());
            jsonObject.put(StringDecoder.decode(""), bean.getMediation());
            jsonObject.put(StringDecoder.decode(""), bean.getMediationId());

            jsonObject.put(StringDecoder.decode(""), bean.getStgId());
            jsonObject.put(StringDecoder.decode(""), bean.getStgName());
            jsonObject.put(StringDecoder.decode(""), bean.getCrowdId());
            jsonObject.put(StringDecoder.decode(""), bean.getAdModule());
            jsonObject.put(StringDecoder.decode(""), bean.getAdModuleName());
            jsonObject.put(StringDecoder.decode(""), bean.getStgType());
            // A value of -1 marks an unset waiting time; that key is then omitted.
            long stratifyWaiting = bean.getStratifyBestWaiting();
            if (stratifyWaiting != -1) {
                jsonObject.put(StringDecoder.decode(""), stratifyWaiting);
            }

            if (!TextUtils.isEmpty(bean.getAderIds())) {
                jsonObject.put(StringDecoder.decode(""), bean.getAderIds());
            }

            //广告开放详情信息
            if (!TextUtils.isEmpty(bean.getAdAppName())) {
                jsonObject.put(StringDecoder.decode(""), bean.getAdAppName());
            }

            if (!TextUtils.isEmpty(bean.getAdAppPackageName())) {
                jsonObject.put(StringDecoder.decode(""), bean.getAdAppPackageName());
            }

            if (!TextUtils.isEmpty(bean.getAdAppDeveloperName())) {
                jsonObject.put(StringDecoder.decode(""), bean.getAdAppDeveloperName());
            }

            if (!TextUtils.isEmpty(bean.getAdReflectionAbnormalClassName())) {
                jsonObject.put(StringDecoder.decode(""), bean.getAdReflectionAbnormalClassName());
            }
            if (!TextUtils.isEmpty(bean.getAdvertiser())) {
                jsonObject.put(StringDecoder.decode(""), bean.getAdvertiser());
            }

            if (!TextUtils.isEmpty(bean.getAdTitle())) {
                jsonObject.put(StringDecoder.decode(""), bean.getAdTitle());
            }
            if (!TextUtils.isEmpty(bean.getAdDesc())) {
                jsonObject.put(StringDecoder.decode(""), bean.getAdDesc());
            }

            if (!TextUtils.isEmpty(bean.getAdIcon())) {
                jsonObject.put(StringDecoder.decode(""), bean.getAdIcon());
            }
            if (!TextUtils.isEmpty(bean.getAdImage())) {
                jsonObject.put(StringDecoder.decode(""), bean.getAdImage());
            }

            // The promotion product ECPM is a nullable object and is added only when present.
            if (bean.getPromotionPrdEcpm() != null) {
                jsonObject.put(StringDecoder.decode(""), bean.getPromotionPrdEcpm());
            }

            //广告其他信息
            jsonObject.put(StringDecoder.decode(""), bean.getAdEcpm());
            jsonObject.put(StringDecoder.decode(""), bean.getAdEcpmReveal());
            jsonObject.put(StringDecoder.decode(""), bean.getAdType());
            String adStyleName = bean.getAdStyleName();
            if (!TextUtils.isEmpty(adStyleName)) {
                jsonObject.put(StringDecoder.decode(""), adStyleName);
            }
            jsonObject.put(StringDecoder.decode(""), bean.getAdStyle());
            jsonObject.put(StringDecoder.decode(""), bean.getAdMode());
            jsonObject.put(StringDecoder.decode(""), bean.getPriority());
            jsonObject.put(StringDecoder.decode(""), bean.getWeight());

            jsonObject.put(StringDecoder.decode(""), bean.getSessionId());

            // The SDK version code is written only when a version name exists, so the code and
            // name always appear together or not at all.
            if (!TextUtils.isEmpty(bean.getAdSdkVersionName())) {
                jsonObject.put(StringDecoder.decode(""), bean.getAdSdkVersionCode());
                jsonObject.put(StringDecoder.decode(""), bean.getAdSdkVersionName());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Delegates to UserAccountUtils and takes no part in building events.
     */
    public static String getCurrentUserId() {
        return UserAccountUtils.getInstance().getUserId();
    }

    public static void reportBean(ExtraInfoBean extraInfoBean) {
        // Serializes the bean with fastjson, letting BeanPropertyFilter choose properties by the
        // bean's runtime class. It then parses the string back into an org.json object, so it can
        // go through the same postEvent path.
        String str = JSON.toJSONString(extraInfoBean, new BeanPropertyFilter(extraInfoBean.getClass()), new SerializerFeature[0]);
        try {
            JSONObject jsonObject = new JSONObject(str);
            getInstance().postEvent(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            // If the fastjson output cannot be parsed, the stack trace is printed and no event is
            // posted.
            e.printStackTrace();
        }
    }
}
