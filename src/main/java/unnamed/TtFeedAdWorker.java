package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class TtFeedAdWorker extends AbstractAdWorker {

    //信息流广告对象
    private TTFeedAd feedAd;

    public TtFeedAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adPositionItemBean, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, adPositionItemBean, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    public void loadAfterInit() {
        getAdNative().loadFeedAd(buildAdSlot(true), new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int i, String s) {

                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + sceneAdId +  StringDecoder.decode("")+ positionId + StringDecoder.decode("") + i + StringDecoder.decode("") + s);

                // 加载下一个广告源
                loadNext();
                loadFailStat(i + StringDecoder.decode("") + s);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + sceneAdId +  StringDecoder.decode("")+ positionId);
                if (list == null || list.isEmpty()) {
                    loadNext();
                    return;
                }
                feedAd = list.get(0);
                // 加载成功

                nativeAdData = new TtNativeAdWrapper(feedAd, adListener, TtFeedAdWorker.this);

                handleMediaExtraInfo(list.get(0).getMediaExtraInfo());

                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    @Override
    public JSONObject getAdvertisersInformation() throws Throwable {
        // 通过反射读取父类字段，再调用其方法取得广告主信息
        Class<?> c = feedAd.getClass().getSuperclass();
        Field field = c.getDeclaredField(StringDecoder.decode(""));
        field.setAccessible(true);
        Object o = field.get(feedAd);
        Class<?> targetClass = o.getClass();
        Method mInvoke = targetClass.getDeclaredMethod(StringDecoder.decode(""));
        JSONObject jsonObject = (JSONObject) mInvoke.invoke(o);
        return jsonObject;
    }

    /**
     * 释放广告对象
     */
    @Override
    public void destroy() {
        super.destroy();
        if (feedAd != null) {
            feedAd.destroy();
            feedAd = null;
        }
    }

    @Override
    public void doShow(Activity activity) {
        renderNativeView();
    }
}
