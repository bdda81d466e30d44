package unnamed;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;

/**
 * 穿山甲推广应用的下载监听，属于一个加载器
 */
public class AdDownloadListener implements TTAppDownloadListener {

    private final AdLoader adLoader;

    public AdDownloadListener(AdLoader adLoader) {
        this.adLoader = adLoader;
    }
}
