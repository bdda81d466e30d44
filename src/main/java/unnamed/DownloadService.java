package unnamed;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告应用下载的统计入口：广告开始下载某个应用时上报下载开始事件
 */
public final class DownloadService {

    private static final String TAG = "DownloadService";

    private static final Downloader DOWNLOADER = new Downloader();

    private DownloadService() {
    }

    public static Downloader getDownloader() {
        return DOWNLOADER;
    }

    /**
     * 广告应用的下载器
     */
    public static final class Downloader {

        private Downloader() {
        }

        /**
         * 广告开始下载应用：上报下载开始事件
         *
         * @param packageName 应用包名
         */
        public void startDownload(String packageName) {
            JSONObject data = new JSONObject();
            try {
                data.put(StringDecoder.decode(""), packageName);
            } catch (JSONException e) {
                LogUtils.loge(TAG, e);
                return;
            }
            AdStatisticsReporter.logEvent(StringDecoder.decode(""), data);
        }
    }
}
