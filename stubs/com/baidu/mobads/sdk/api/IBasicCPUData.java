// Stand-in for the Baidu Mobads SDK's content-feed (CPU) item, handed out by the content SDK.
package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.List;

public interface IBasicCPUData {
    String getType();

    String getTitle();

    String getAuthor();

    String getLabel();

    String getUpdateTime();

    String getImage();

    List<String> getImageUrls();

    List<String> getSmallImageUrls();

    String getThumbUrl();

    String getHotWord();

    double getScore();

    int getCommentCounts();

    int getDuration();

    int getPlayCounts();

    String getBrandName();

    String getAppPackageName();

    String getAppPermissionUrl();

    String getAppPrivacyUrl();

    String getAppPublisher();

    String getAppVersion();

    boolean isNeedDownloadApp();

    void handleClick(View view);

    void onImpression(View view);
}
