/*
 * Ad loader built on ErrorAdLoader that adds logging and status reporting. The constructor and
 * loadAfterInit log the source type. loadAfterInit also sends StatsReporter a message built from
 * sourceType and adPlatform. onLoadAdFailed logs an error with the scene ad id, the position id
 * and a tag. These fields are inherited from the superclass.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.Locale;

public class SceneAdLoader extends ErrorAdLoader {

    public SceneAdLoader(Context context,
                         AdSource adSource,
                         PositionConfigBean.PositionConfigItem positionConfigItem,
                         IAdListener adWorkerListener,
                         AdWorkerParams adWorkerParams,
                         String adType) {
        super(context, adSource, positionConfigItem, adWorkerListener, adWorkerParams, adType);
        // sourceType is read right after the superclass constructor has run.
        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + this.sourceType);
    }

    @Override
    public void loadAfterInit() {
        // The superclass load step runs first, and the status report is sent after it returns.
        super.loadAfterInit();
        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + this.sourceType);
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode(""));
        builder.append(sourceType);
        builder.append(StringDecoder.decode(""));
        builder.append(adPlatform);
        builder.append(StringDecoder.decode(""));
        String msg = builder.toString();
        StatsReporter.reportStatus(context, msg);
    }

    @Override
    public void onLoadAdFailed(String errorMsg) {
        String DDLogTag = sourceType;
        // Falls back to adPlatform when sourceType is empty or equals the decoded string.
        if(TextUtils.isEmpty(DDLogTag) || StringDecoder.decode("").equals(DDLogTag)){
            DDLogTag = adPlatform;
        }
        // Locale.CHINA fixes the formatting conventions of the message whatever the device locale.
        String errMsg = String.format(Locale.CHINA,
                StringDecoder.decode(""),
                SceneAdLoader.class.getSimpleName(), sceneAdId, positionId, DDLogTag);
        LogUtils.loge(AD_LOG_TAG, errMsg);
    }
}
