// Stand-in for the Baidu Mobads SDK's content-feed (CPU) loader: an empty app id fails; any other "loads" a page of
// plain placeholder news items for the channel (titled by their place), on the main thread.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NativeCPUManager {
    private static final int ERROR_NO_APP_ID = 1;
    private static final int DEFAULT_PAGE_SIZE = 10;

    public interface CPUAdListener {
        void onAdLoaded(List<IBasicCPUData> list);

        void onAdError(String message, int errorCode);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String appId;
    private final CPUAdListener listener;
    private int pageSize = DEFAULT_PAGE_SIZE;

    public NativeCPUManager(Context context, String appId, CPUAdListener listener) {
        this.appId = appId;
        this.listener = listener;
    }

    public void setRequestParameter(CPUAdRequest request) {
    }

    public void setRequestTimeoutMillis(int timeoutMillis) {
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void loadAd(int pageIndex, int channelId, boolean refresh) {
        handler.post(() -> {
            if (TextUtils.isEmpty(appId)) {
                listener.onAdError("unknown app id", ERROR_NO_APP_ID);
                return;
            }
            List<IBasicCPUData> items = new ArrayList<>(pageSize);
            for (int i = 0; i < pageSize; i++) {
                items.add(new PlainItem("News " + channelId + "-" + pageIndex + "-" + (i + 1)));
            }
            listener.onAdLoaded(items);
        });
    }

    private static final class PlainItem implements IBasicCPUData {
        private final String title;

        PlainItem(String title) {
            this.title = title;
        }

        @Override
        public String getType() {
            return "news";
        }

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public String getAuthor() {
            return "";
        }

        @Override
        public String getLabel() {
            return "";
        }

        @Override
        public String getUpdateTime() {
            return "";
        }

        @Override
        public String getImage() {
            return "";
        }

        @Override
        public List<String> getImageUrls() {
            return Collections.emptyList();
        }

        @Override
        public List<String> getSmallImageUrls() {
            return Collections.emptyList();
        }

        @Override
        public String getThumbUrl() {
            return "";
        }

        @Override
        public String getHotWord() {
            return "";
        }

        @Override
        public double getScore() {
            return 0;
        }

        @Override
        public int getCommentCounts() {
            return 0;
        }

        @Override
        public int getDuration() {
            return 0;
        }

        @Override
        public int getPlayCounts() {
            return 0;
        }

        @Override
        public String getBrandName() {
            return "";
        }

        @Override
        public String getAppPackageName() {
            return "";
        }

        @Override
        public String getAppPermissionUrl() {
            return "";
        }

        @Override
        public String getAppPrivacyUrl() {
            return "";
        }

        @Override
        public String getAppPublisher() {
            return "";
        }

        @Override
        public String getAppVersion() {
            return "";
        }

        @Override
        public boolean isNeedDownloadApp() {
            return false;
        }

        @Override
        public void handleClick(View view) {
        }

        @Override
        public void onImpression(View view) {
        }
    }
}
