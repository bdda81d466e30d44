/*
 * Turns the info-stream settings, a content config and a channel ID string into request objects
 * for the CPU ad SDK: buildCpuAdRequest builds the list request and buildWebAdRequestParam builds
 * the landing-page parameters. Both use the custom user ID from CpuAdUserIdProvider. The other
 * getters read InfoParams on each call, so they report its current values.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.CPUAdRequest;
import com.baidu.mobads.sdk.api.CPUWebAdRequestParam;
import com.baidu.mobads.sdk.api.CpuLpFontSize;
import com.obraren.content.info.InfoParams;
import com.obraren.content.model.ContentConfig;

public final class CpuAdParams {

    private final InfoParams infoParams;
    private final ContentConfig contentConfig;
    private final String channelId;

    public CpuAdParams(@NonNull InfoParams infoParams, @NonNull ContentConfig contentConfig, @NonNull String channelId) {
        this.infoParams = infoParams;
        this.contentConfig = contentConfig;
        this.channelId = channelId;
    }

    /**
     * Any channel string that fails to parse falls back to 1090, which buildCpuAdRequest treats as
     * the list-scene channel. For example, "abc" yields 1090 and "1080" yields 1080.
     */
    public int getChannelId() {
        try {
            return Integer.parseInt(channelId);
        } catch (Exception e) {
            // 解析失败时使用默认频道
            return 1090;
        }
    }

    public ContentConfig getContentConfig() {
        return contentConfig;
    }

    /**
     * @see CPUAdRequest#setListScene(int)
     */
    public CPUAdRequest buildCpuAdRequest() {
        CPUAdRequest.Builder builder = new CPUAdRequest.Builder();
        builder.setCustomUserId(CpuAdUserIdProvider.getCustomUserId());

        //百度新参数
        int channelId=getChannelId();
        // Only channel 1080 gets the local city and only 1090 gets list scene 19; any other
        // channel builds a request that carries just the user ID.
        if (channelId==1080){
            builder.setCityIfLocalChannel(infoParams.getLocalCity());
        }else if (channelId==1090){
            builder.setListScene(19);
        }
        return builder.build();
    }

    /**
     * @see CPUWebAdRequestParam#setCustomUserId(String)
     */
    public CPUWebAdRequestParam buildWebAdRequestParam() {
        String customUserId = CpuAdUserIdProvider.getCustomUserId();
        boolean lpDarkMode = infoParams.isDarkMode();
        String city=infoParams.getLocalCity();

        // The landing-page font is fixed at REGULAR here, not taken from getFontSize, and the city
        // is set whatever the channel is.
        return new CPUWebAdRequestParam.Builder()
                .setCustomUserId(customUserId)
                //落地页文字大小
                .setLpFontSize(CpuLpFontSize.REGULAR)
                //落地页夜间模式
                .setLpDarkMode(lpDarkMode)
                //本地频道定位城市
                .setCityIfLocalChannel(city)
                .build();
    }

    /**
     * 返回请求超时时间
     */
    public int getRequestTimeout() {
        return infoParams.getRequestTimeout();
    }

    /**
     * 流量ID
     */
    public String getSourceId() {
        return contentConfig.sourceId;
    }

    public CpuLpFontSize getFontSize() {
        CpuLpFontSize baiduFontSize = CpuLpFontSize.REGULAR;
        // Only SMALL and LARGE change the result; every other text size keeps REGULAR.
        switch (infoParams.getTextSize()) {
            case SMALL:
                baiduFontSize = CpuLpFontSize.SMALL;
                break;
            case LARGE:
                baiduFontSize = CpuLpFontSize.LARGE;
                break;
            default:
        }
        return baiduFontSize;
    }

    public int getPageSize() {
        return infoParams.getPageSize();
    }

    public boolean isDarkMode() {
        return infoParams.isDarkMode();
    }

}
