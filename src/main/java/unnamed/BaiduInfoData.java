/*
 * Adapts a Baidu IBasicCPUData item to the InfoData interface, forwarding most getters directly
 * and deriving a few values. getInfoType maps the item's type string to an InfoType, and
 * getAppBrandName relies on it to supply a default brand for ads. onClick and onImpression forward
 * to the Baidu item first and then send statistics requests carrying the ContentConfig given
 * through setConfig.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.content.ContentType;
import com.obraren.content.baidu.R;
import com.obraren.content.info.InfoData;
import com.obraren.content.info.InfoType;
import com.obraren.content.model.ContentConfig;
import com.obraren.content.module.IBaiduModule;
import com.obraren.content.module.Module;
import com.obraren.content.network.stat.ContentStatistics;

import java.util.List;

public final class BaiduInfoData implements InfoData {

    private final IBasicCPUData baiduData;
    /**
     * Read only by onClick and onImpression, which pass it to the statistics requests; it is null
     * until setConfig runs.
     */
    private ContentConfig config;

    public BaiduInfoData(@NonNull IBasicCPUData baiduData) {
        this.baiduData = baiduData;
    }

    public void setConfig(ContentConfig config) {
        this.config = config;
    }

    @Override
    public String getAppBrandName() {
        String label = baiduData.getBrandName();
        // Falls back to the bundled default string only for ads without a brand name; other types
        // return the empty or null name as is.
        if (TextUtils.isEmpty(label) && getInfoType() == InfoType.Ad) {
            label = Module.get(IBaiduModule.class).getApplicationContent()
                    .getString(R.string.content_sdk_baidu_default_brand_name);
        }
        return label;
    }

    @Override
    public String getAppPackageName() {
        return baiduData.getAppPackageName();
    }

    @Override
    public String getAppPermissionUrl() {
        return baiduData.getAppPermissionUrl();
    }

    @Override
    public String getAppPrivacyUrl() {
        return baiduData.getAppPrivacyUrl();
    }

    @Override
    public String getAppPublisher() {
        return baiduData.getAppPublisher();
    }

    @Override
    public String getAppVersion() {
        return baiduData.getAppVersion();
    }

    @Override
    public String getAuthor() {
        return baiduData.getAuthor();
    }

    @Override
    public int getCommentCount() {
        return baiduData.getCommentCounts();
    }

    @Override
    public long getHotCount() {
        // Scales the score to a whole count, rounding to the nearest: a score of 0.0123 gives
        // 12300.
        return Math.round(baiduData.getScore() * 1000000d);
    }

    @Override
    public String getHotImage() {
        return "https:" + baiduData.getImage();
    }

    @Override
    public String getHotTitle() {
        return baiduData.getHotWord();
    }

    @Override
    public List<String> getImages() {
        return baiduData.getImageUrls();
    }

    @Override
    public InfoType getInfoType() {
        // Comparisons ignore case, so News and news both map to INFO; any unmatched value,
        // including null, gives UNKNOWN.
        final String type = baiduData.getType();

        if ("".equalsIgnoreCase(type)) {
            return InfoType.Ad;
        } else if ("news".equalsIgnoreCase(type)) {
            return InfoType.INFO;
        } else if ("image".equalsIgnoreCase(type)) {
            return InfoType.IMAGE;
        } else if ("video".equalsIgnoreCase(type)) {
            return InfoType.VIDEO;
        } else {
            return InfoType.UNKNOWN;
        }
    }

    @Override
    public String getLabel() {
        return baiduData.getLabel();
    }

    @Override
    public List<String> getSmallImages() {
        return baiduData.getSmallImageUrls();
    }

    @Override
    public String getTitle() {
        return baiduData.getTitle();
    }

    @Override
    public ContentType getType() {
        return ContentType.INFO_BAIDU;
    }

    @Override
    public String getUpdateTime() {
        return baiduData.getUpdateTime();
    }

    @Override
    public int getVideoDuration() {
        return baiduData.getDuration();
    }

    @Override
    public int getVideoPlayCount() {
        return baiduData.getPlayCounts();
    }

    @Override
    public String getVideoThumbImage() {
        return baiduData.getThumbUrl();
    }

    @Override
    public boolean isAppDownload() {
        return baiduData.isNeedDownloadApp();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // The Baidu item handles the click first, then the click is reported to content statistics
        // and ClickReporter before the Sensors tracking call.
        baiduData.handleClick(view);

        ContentStatistics.newRequest("Hummer_info_click").config(config).request23();
        ClickReporter.report(config);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onImpression(View view) {
        // Forwards the impression, then reports it; unlike onClick, there is no ClickReporter or
        // Sensors call.
        baiduData.onImpression(view);

        ContentStatistics.newRequest("Hummer_info_impression").config(config).request23();
    }
}
